/*
 * Judges the lock connection for BluetoothUpdateFragment. On a known state it looks up the stored
 * lock by the fragment's lock id. It moves on only if the lock's bolt state text equals the
 * expected version. Otherwise, and on every tick, it posts the failure dialog.
 */
package com.nortafen.kevo.lockupdate;

import android.support.v4.app.FragmentActivity;

import com.nortafen.kevo.util.ActionState;
import com.nortafen.kevo.util.LockState;
import com.nortafen.kevo.util.LockStateListener;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

class ConnectionListener implements LockStateListener {
	final BluetoothUpdateFragment fragment;
	
	ConnectionListener(BluetoothUpdateFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public int getTimeoutMillis() {
		return 180000; //3 minutes
	}

	@Override
	public void onTick(int secondsLeft) {
		fragment.postFailure();
	}

	@Override
	public void onStateChanged(LockState state, ActionState action) {
		// UNKNOWN states are ignored, and so are calls where getActivity() returns null.
		if(state != LockState.UNKNOWN) {
			final FragmentActivity activity = fragment.getActivity();
			if(activity != null) {
				final LockManager lockManager = LockManager.getInstance(activity, new AccountProvider());
				
				final Lock2 connected = lockManager.findLock(fragment.lockId);
				
				// toString() is compared because LockUpdateActivity built the expected version
				// with BoltState.toString().
				if(connected.getBoltState().toString().equals(fragment.lockVersion)) {
					fragment.dispatchSave(null);
				} else {
					fragment.postFailure();
				}
			}
		}
	}
}
