/*
 * Runs the final animation once a poll finds a lock. It re-posts itself every 33 ms, adding 2 each
 * time, until the bar is full, then ends the search with a found result that SearchStepCallback
 * turns into the lock list page. Example: from 40, 30 steps take about one second.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;
import android.os.Handler;

class ProgressRunnable implements Runnable {
	final LockPollRunnable pollTask;
	final Handler handler;

	ProgressRunnable(LockPollRunnable pollTask, Handler handler) {
		this.pollTask = pollTask;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (pollTask.fragment.progressBar.getProgress() < pollTask.fragment.progressBar.getMax()) {
			pollTask.fragment.progressBar.incrementProgressBy(2);
			handler.postDelayed(this, 33);
		} else {
			pollTask.fragment.searching = false;

			Bundle args = new Bundle();
			args.putBoolean("com.nortafen.kevo.HAS_FOUND_LOCKS_ARG", true);
			pollTask.fragment.dispatchSave(args);
		}
	}
}
