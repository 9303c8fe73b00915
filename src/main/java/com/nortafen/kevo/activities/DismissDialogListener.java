package com.nortafen.kevo.activities;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when one of its buttons is clicked.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every button, whatever its which value, only dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // dismiss the dialog
        dialog.dismiss();

    }
}
