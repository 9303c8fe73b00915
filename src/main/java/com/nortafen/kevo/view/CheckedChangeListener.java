/*
 * Forwards each check-state change to the owner's onDayToggled together with the button itself, so
 * the owner can tell which toggle changed.
 */
package com.nortafen.kevo.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final EKeyTimeRangeView owner;

     CheckedChangeListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.onDayToggled(buttonView, isChecked);
    }
}
