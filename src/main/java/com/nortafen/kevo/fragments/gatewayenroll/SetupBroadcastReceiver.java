/*
 * Drives the lock search page from broadcasts. A successful lock enrollment reads the lock's
 * version, records whether its major version is below 2 and sends an RpuCreateRequest. When that
 * request succeeds, the page either waits out a gateway update on a one-second ProgressTimerTask
 * or schedules the search directly. Lock-list results, success or failure, trigger the next poll,
 * and enrollment or RpuCreateRequest failures show the error dialog.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.RpuCreateRequest;
import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;

import java.util.Timer;

class SetupBroadcastReceiver extends BroadcastReceiver {
	final LockSearchFragment fragment;
	/**
	 * The enrollment broadcast sets this and the later RpuCreateRequest success reads it, so the
	 * two must arrive in that order at this receiver.
	 */
	private boolean lockFound;

	SetupBroadcastReceiver(LockSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context != null) {
			String action = intent.getAction();
			if ("com.nortafen.kevo.ENROLL_LOCK_SUCCESS_BROADCAST".equals(action)) {
				Bundle extras = intent.getExtras();
				String lockVersion =
					extras.getString("com.nortafen.kevo.LOCK_VERSION_KEY");
				String certString =
					extras.getString("com.nortafen.kevo.LOCK_SESSION_CERT_KEY");
				String lockId =
					extras.getString("com.nortafen.kevo.LOCK_ID_KEY");

				// Example: "1.4.2" gives "1", so lockFound becomes true. A version with no dot
				// makes indexOf return -1, and substring then throws.
				String majorVersion =
					lockVersion.substring(0,
										  lockVersion.indexOf("."));
				int firmwareVersion =
					Integer.parseInt(majorVersion);
				lockFound = firmwareVersion < 2;

				RpuCreateRequest lockRequest =
					new RpuCreateRequest(certString,
										 lockVersion,
										 lockId);
				SocketConnector.executeRequest(context, lockRequest);
			} else if (RpuCreateRequest.successAction.equals(action)) {
				if (lockFound) {
					fragment.setStatus("Updating Gateway");
					ProgressTimerTask progressTask =
						new ProgressTimerTask(this, context);
					Timer progressTimer = new Timer();
					// Ticks start immediately and repeat every 1000 ms; ProgressTimerTask cancels
					// itself once the bar is full and the search is scheduled.
					progressTimer.scheduleAtFixedRate(progressTask, 0, 1000);
				} else {
					fragment.scheduleSearch(context);
				}
			} else if (UserGetLocksRequest.successAction.equals(action) ||
					   UserGetLocksRequest.failAction.equals(action)) {
				fragment.schedulePoll(context);
			} else if ("com.nortafen.kevo.ENROLL_LOCK_FAIL_BROADCAST".equals(action) ||
					   RpuCreateRequest.failAction.equals(action)) {
				FragmentActivity activity = fragment.getActivity();
				fragment.showError(activity);
			}
		}
	}
}
