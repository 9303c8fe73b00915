/*
 * Handles the close button on the lock list page by asking the setup activity to finish instead of
 * moving to another page.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final LockListFragment fragment;

	CloseClickListener(LockListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Bundle args = new Bundle();
		// GatewaySetupActivity.onDataReady reads this flag and finishes when it is true, instead
		// of showing the next page.
		args.putBoolean("com.nortafen.kevo.SHOULD_FINISH_ARG", true);
		fragment.dispatchSave(args);
	}
}
