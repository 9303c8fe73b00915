/*
 * Click handler whose only effect is to set the owning time-range view's changed flag.
 */
package com.nortafen.kevo.view;

import android.view.View;

class ChangedClickListener implements View.OnClickListener {
    final EKeyTimeRangeView owner;

    ChangedClickListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.changed = true;

    }
}
