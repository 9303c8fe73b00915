/*
 * One poll step of the lock search, posted by LockSearchFragment.schedulePoll after a delay. While
 * the progress bar is below its maximum, it checks the stored locks for feature 1. If none has it,
 * the step advances the bar by 3 and sends a network request; the next step is scheduled only when
 * SetupBroadcastReceiver sees a lock-list result broadcast. If one has it, ProgressRunnable
 * animates the bar to full. A full bar ends the search with a not-found result.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.RegisterGcmRequest;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

import java.lang.ref.WeakReference;

class LockPollRunnable implements Runnable {
	final LockSearchFragment fragment;
	final WeakReference reference;

	LockPollRunnable(LockSearchFragment fragment, WeakReference reference) {
		this.fragment = fragment;
		this.reference = reference;
	}

	@Override
	public void run() {
		// The context is held weakly; if it has been collected, the step does nothing.
		if (reference.get() != null) {
			if (fragment.progressBar.getProgress() < fragment.progressBar.getMax()) {
				LockManager lockManager =
					LockManager.getInstance((Context)reference.get(),
											new AccountProvider());
				boolean foundLocks = false;
				for (Object lock : lockManager.getLocks()) {
					if (((Lock2)lock).hasFeature(1)) {
						foundLocks = true;
						break;
					}
				}

				if (!foundLocks) {
					// Example: with the max of 100 set by setStatus, 34 unsuccessful polls fill
					// the bar, since 34 × 3 = 102 and ProgressBar clamps progress to its max.
					fragment.progressBar.incrementProgressBy(3);
					RegisterGcmRequest updateRequest =
						new RegisterGcmRequest();
					SocketConnector.executeRequest((Context)reference.get(), updateRequest);
				} else {
					Handler progressHandler = new Handler();
					ProgressRunnable progressRunnable
						= new ProgressRunnable(this, progressHandler);
					progressHandler.post(progressRunnable);
				}
			} else {
				fragment.searching = false;

				Bundle args = new Bundle();
				args.putBoolean("com.nortafen.kevo.HAS_FOUND_LOCKS_ARG", false);
				fragment.dispatchSave(args);
			}
			// This is cleared after every step that runs, so the next schedulePoll is allowed to
			// post again.
			fragment.polling = false;
		}
	}
}
