package com.nortafen.kevo.view;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Passes the picked start time on as TimePickerDialog gives it: hour 0–23, minute 0–59.
 */
class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EKeyTimeRangeView owner;

    StartTimeSetListener(EKeyTimeRangeView owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        owner.setStartTime(hourOfDay, minute);
    }
}
