/*
 * Chooses which dialog to show after an enrollment fails; onEnrollFailed runs it on the UI thread.
 * A disabled Bluetooth adapter takes precedence over the failure flag, and with no adapter at all
 * the Bluetooth check is skipped.
 */
package com.nortafen.kevo.locksetup;

import android.bluetooth.BluetoothAdapter;
import android.view.WindowManager;

class ConnectionStateRunnable implements Runnable {
    final boolean setupFailure;
    final LockSetupActivity2 activity;

    ConnectionStateRunnable(LockSetupActivity2 activity2, boolean setupFailure) {
        this.activity = activity2;
        this.setupFailure = setupFailure;
    }

    @Override
    public void run() {
        // The enroll is over, so the keep-screen-on flag set by startEnrollTimeout is dropped.
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        if (bluetooth != null && !bluetooth.isEnabled()) {
            this.activity.showBluetoothDisabled();
        } else if (this.setupFailure) {
            this.activity.showSetupFailure();
        } else {
            this.activity.showAlreadyEnrolled();
        }
    }
}
