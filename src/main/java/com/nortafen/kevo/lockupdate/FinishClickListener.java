package com.nortafen.kevo.lockupdate;

import android.content.DialogInterface;

/**
 * A DialogInterface.OnClickListener set to finish
 * the LockUpdateActivity when the positive button is 
 * clicked.
 *
 */
class FinishClickListener implements DialogInterface.OnClickListener {
	final LockUpdateActivity activity;
	FinishClickListener(LockUpdateActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		// Finishing leads to onDestroy, which broadcasts the request to clear upgrade data.
		activity.finish();
	}
}
