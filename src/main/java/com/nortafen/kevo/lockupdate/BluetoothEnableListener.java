/*
 * Handles the answer to the enable-Bluetooth prompt from LockUpdateActivity.showBluetoothPrompt().
 * A yes records the request on the activity and opens the system enable-Bluetooth screen. A no
 * clears the flag and closes the update.
 */
package com.nortafen.kevo.lockupdate;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.nortafen.kevo.view.ConfirmCallback;

class BluetoothEnableListener implements ConfirmCallback {
	final LockUpdateActivity activity;
	BluetoothEnableListener(LockUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			// Remember that enabling Bluetooth was requested from here.
			activity.bluetoothEnableRequested = true;
			activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
		}
		else {
			activity.bluetoothEnableRequested = false;
			activity.finish();
		}
	}
}
