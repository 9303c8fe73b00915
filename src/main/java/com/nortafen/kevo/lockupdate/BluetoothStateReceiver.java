package com.nortafen.kevo.lockupdate;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by LockUpdateActivity for ACTION_STATE_CHANGED. When Bluetooth goes off the update
 * cannot go on, so the user is asked to turn it on again.
 */
class BluetoothStateReceiver extends BroadcastReceiver {
	final LockUpdateActivity activity;

	BluetoothStateReceiver(LockUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
		if (state == BluetoothAdapter.STATE_OFF) {
			activity.showBluetoothPrompt();
		}
	}
}
