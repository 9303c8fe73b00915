package com.nortafen.kevo.locksetup;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by registerReceivers for ACTION_STATE_CHANGED. When Bluetooth goes off the enroll
 * cannot go on, so it is reported as failed; ConnectionStateRunnable then shows the Bluetooth
 * prompt because the adapter is off.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
    final LockSetupActivity2 activity;

    BluetoothStateReceiver(LockSetupActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF) {
            this.activity.onEnrollFailed(false);
        }
    }
}
