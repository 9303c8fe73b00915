/*
 * Passes the picked hour (0–23) and minute to the owner's setEndTime and leaves the changed flag
 * to the click listener.
 */
package com.nortafen.kevo.view;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EKeyTimeRangeView owner;

    EndTimeSetListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        owner.setEndTime(hourOfDay, minute);
    }
}
