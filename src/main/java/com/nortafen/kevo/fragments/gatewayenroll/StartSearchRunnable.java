/*
 * Starts the lock search after scheduleSearch's delay: it marks the fragment as searching, resets
 * the status and bar, calls ApiConnection.clearEtag and schedules the first poll.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;

class StartSearchRunnable implements Runnable {
	final LockSearchFragment fragment;
	final Context context;

	StartSearchRunnable(LockSearchFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public void run() {
		// searching must be set before schedulePoll runs, because schedulePoll posts nothing
		// unless it is true.
		fragment.searching = true;
		fragment.setStatus("Searching for locks...");
		ApiConnection.clearEtag(context);
		fragment.schedulePoll(context);
	}
}
