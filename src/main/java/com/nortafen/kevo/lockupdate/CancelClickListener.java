/*
 * Positive-button listener of the exit dialog. It only dismisses the dialog, so the update carries
 * on from where it was.
 */
package com.nortafen.kevo.lockupdate;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final LockUpdateActivity activity;
	CancelClickListener(LockUpdateActivity activity) {
		this.activity = activity;
	}	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	} 
}
