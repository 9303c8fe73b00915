/*
 * postFailure() posts this to the main looper. It hides the fragment's progress bar, then shows
 * its error dialog.
 */
package com.nortafen.kevo.lockupdate;

import android.view.View;

class ShowErrorRunnable implements Runnable {
	final BluetoothUpdateFragment fragment;
	ShowErrorRunnable(BluetoothUpdateFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.showErrorDialog();
	}
}
