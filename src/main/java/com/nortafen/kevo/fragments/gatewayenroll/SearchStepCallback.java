/*
 * Listener for the lock search page: a found result jumps to page 4 (the lock list), any other
 * result to page 5 (the close page), and onFinished restarts the flow at page 0.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;

import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.views.PageNavigator;

class SearchStepCallback implements ActionListener {
	final GatewaySetupActivity activity;

	SearchStepCallback(GatewaySetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.showPage(0, null);
	}

	@Override
	public void onDataReady(Bundle args, PageNavigator navigator) {
		// Both dispatchers here, LockPollRunnable and ProgressRunnable, pass a bundle, so args is
		// used without a null check.
		if (args.getBoolean("com.nortafen.kevo.HAS_FOUND_LOCKS_ARG", false)) {
			activity.showPage(4, args);
		} else {
			activity.showPage(5, args);
		}
	}
}
