/*
 * When the dialog is dismissed, resets the activity's sync state to 0 and redraws its state
 * display with false.
 */
package com.nortafen.kevo.activities;

import android.content.DialogInterface;

class WearSettingsDismissListener implements DialogInterface.OnDismissListener {
    final WearSettingsActivity activity;

    WearSettingsDismissListener(WearSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setState(0);
        activity.showState(false);
    }
}
