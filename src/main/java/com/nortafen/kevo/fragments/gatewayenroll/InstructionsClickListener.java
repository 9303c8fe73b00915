/*
 * Handles the OK button on the instructions page; it dispatches with no arguments, so the activity
 * simply advances to the next page.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.view.View;

class InstructionsClickListener implements View.OnClickListener {
	final InstructionsFragment fragment;

	InstructionsClickListener(InstructionsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.dispatchSave(null);
	}
}
