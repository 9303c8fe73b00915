/*
 * Click handler that opens the owner's end-time picker and marks the owner changed at click time,
 * before any time is picked.
 */
package com.nortafen.kevo.view;

import android.view.View;

class EndPickerClickListener implements View.OnClickListener {
    final EKeyTimeRangeView owner;
    EndPickerClickListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showEndTimePicker();
        owner.changed = true;
    }
}
