/*
 * Save button handler: copies the view's schedule into the Ekey first, then calls
 * dispatchSave(null), so the save sees the new values.
 */
package com.nortafen.kevo.sendekey.schedule;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final TimeRangeFragment fragment;

    SaveClickListener(TimeRangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.applySchedule();
        fragment.dispatchSave(null);
    }
}
