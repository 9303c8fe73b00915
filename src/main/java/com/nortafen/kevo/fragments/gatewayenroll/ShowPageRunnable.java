/*
 * Carries a page index and its arguments onto the UI thread for GatewaySetupActivity.showPage,
 * where PageNavigator performs the switch.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;

class ShowPageRunnable implements Runnable {
	final int page;
	final Bundle args;
	final GatewaySetupActivity activity;

	ShowPageRunnable(GatewaySetupActivity activity, int pageNumber, Bundle args) {
		this.activity = activity;
		this.page = pageNumber;
		this.args = args;
	}

	@Override
	public void run() {
		activity.pagerAdapter.navigateToPage(page, args);
	}
}
