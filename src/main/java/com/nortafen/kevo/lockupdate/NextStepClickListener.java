package com.nortafen.kevo.lockupdate;

import android.view.View;

/**
 * Moves on from the NextStepFragment
 * when its button is clicked.
 * 
 */
class NextStepClickListener implements View.OnClickListener {
	final NextStepFragment fragment;
	NextStepClickListener(NextStepFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Dispatches with a null bundle, as every page in this update does to move on.
		fragment.dispatchSave(null);
	}
}
