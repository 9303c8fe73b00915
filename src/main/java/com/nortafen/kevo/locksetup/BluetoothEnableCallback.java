/*
 * Answers the Bluetooth-disabled prompt of a LockSetupActivity2. A positive answer asks the system
 * to turn Bluetooth on under request code 133, which onActivityResult checks. A negative answer
 * closes the setup.
 */
package com.nortafen.kevo.locksetup;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.nortafen.kevo.view.ConfirmCallback;

class BluetoothEnableCallback implements ConfirmCallback {
    final LockSetupActivity2 activity;

    BluetoothEnableCallback(LockSetupActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResult(boolean positive) {
        if (positive) {
            this.activity.startActivityForResult(
                    new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 133);
        } else {
            this.activity.finish();
        }
    }
}
