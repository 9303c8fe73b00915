/*
 * Click handler that switches the owning time-range view to all-day access and then marks that
 * view as changed.
 */
package com.nortafen.kevo.view;

import android.view.View;

class AllDayOnClickListener implements View.OnClickListener {
     final EKeyTimeRangeView owner;
    AllDayOnClickListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.setIsAllDayAccess(true);
        owner.changed = true;
    }
}
