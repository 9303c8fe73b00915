/*
 * Click handler that turns off all-day access on its owning time-range view and then marks that
 * view as changed.
 */
package com.nortafen.kevo.view;

import android.view.View;

class AllDayOffClickListener implements View.OnClickListener {
    final EKeyTimeRangeView owner;
    AllDayOffClickListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setIsAllDayAccess(false);
        owner.changed = true;
    }
}
