/*
 * Dialog button listener that closes the setup activity; it serves as the positive answer of the
 * exit confirmation.
 */
package com.nortafen.kevo.locksetup;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final LockSetupActivity2 activity;

    FinishOnClickListener(LockSetupActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
