package com.nortafen.kevo.activities;

import android.content.DialogInterface;

/**
 * Hands off to the activity's logout helper when a dialog button is clicked.
 */
class RetryDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    RetryDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Any button, whatever its which value, starts a logout with argument 0.
        activity.logoutHelper.logout(0);

    }
}
