/*
 * Timer-driven ticker for the gateway update wait, started by SetupBroadcastReceiver at one run
 * per second.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.Context;

import java.util.TimerTask;

// Fills the progress bar over 180 ticks, then starts the lock search.
class ProgressTimerTask extends TimerTask {
	private double elapsed = 0.0;
	final SetupBroadcastReceiver receiver;
	final Context context;

	ProgressTimerTask(SetupBroadcastReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		// Example: the run after 90 ticks sets 90 × 100 / 180 = 50. The 181st run sets 100, raises
		// elapsed to 181 and schedules the search, roughly three minutes after the start.
		receiver.fragment.progressBar.setProgress((int)(elapsed * 100 / 180));
		elapsed++;

		if (elapsed > 180) {
			receiver.fragment.scheduleSearch(context);
			cancel();
		}
	}
}
