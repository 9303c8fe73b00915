package com.nortafen.kevo.view;

import android.view.View;

/**
 * Marks the owner changed as soon as the picker opens, before any time is chosen.
 */
class StartPickerClickListener implements View.OnClickListener {
    final EKeyTimeRangeView owner;
    StartPickerClickListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showStartTimePicker();
        owner.changed = true;
    }
}
