/*
 * Lock search page of the setup flow. While the fragment exists, it registers
 * SetupBroadcastReceiver for enrollment, lock-list and RpuCreateRequest result broadcasts. It also
 * provides the helpers that the receiver and runnables call: setStatus resets the bar to a
 * determinate 0 to 100 scale, scheduleSearch starts searching after 5 s, and schedulePoll posts
 * one LockPollRunnable after 1.5 s. The searching and polling flags, shared with those runnables,
 * keep at most one poll pending and allow polling only during a search.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortafen.apiandroidclient.broadcasts.RpuCreateRequest;
import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

import java.lang.ref.WeakReference;

public class LockSearchFragment extends ActionFragment {
	BroadcastReceiver receiver;
	Handler handler;
	TextView statusText = null;
	ProgressBar progressBar = null;
	Runnable pollRunnable;
	/**
	 * These are volatile so that writes made by the runnables are seen by schedulePoll without
	 * extra locking.
	 */
	volatile boolean polling = false;
	volatile boolean searching = false;
	android.support.v4.content.LocalBroadcastManager broadcastManager = null;

	public LockSearchFragment() {
		// The receiver is created once per fragment instance, so onCreateView and onDestroy
		// unregister the same object they registered.
		receiver = new SetupBroadcastReceiver(this);
	}

	void schedulePoll(Context context) {
		synchronized(this) {
			// Example: a lock-list broadcast that arrives while a poll is pending is ignored,
			// because polling stays true until that poll runs.
			if (searching && !polling) {
				WeakReference contextReference = new WeakReference(context);
				pollRunnable = new LockPollRunnable(this, contextReference);
				polling = true;
				// new Handler() binds to the calling thread's Looper, so schedulePoll must be
				// called on a thread that has one.
				handler = new Handler();
				handler.postDelayed(pollRunnable, 1500);
			}
		}
	}

	void scheduleSearch(Context context) {
		StartSearchRunnable searchRunnable =
			new StartSearchRunnable(this, context);
		// This posts to the main looper explicitly, so it can be called from ProgressTimerTask's
		// Timer thread.
		new Handler(Looper.getMainLooper()).postDelayed(searchRunnable, 5000);
	}

	void setStatus(String status) {
		if (statusText != null) {
			statusText.setText(status);
		}

		if (progressBar != null) {
			// Leaving indeterminate mode makes setProgress visible. A max of 100 is the scale that
			// the poll steps of 3 and the animation steps of 2 are measured against.
			progressBar.setIndeterminate(false);
			progressBar.setProgress(0);
			progressBar.setMax(100);
		}
	}

	void showError(Context context) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
		builder.setTitle("Setup Error");
		builder.setMessage("Reset your Bluetooth Enabled Gateway. Use a paperclip to press the reset button on the back of your unit.  Make sure power and ethernet cables are connected.");
		builder.setView(R.layout.support_simple_spinner_dropdown_item);
		builder.setPositiveButton(android.R.string.ok, null);
		builder.setOnDismissListener(new EnrollDismissListener(this));
		builder.create().show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		broadcastManager =
			android.support.v4.content.LocalBroadcastManager.getInstance(inflater.getContext());

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.nortafen.kevo.ENROLL_LOCK_SUCCESS_BROADCAST");
		intentFilter.addAction("com.nortafen.kevo.ENROLL_LOCK_FAIL_BROADCAST");
		intentFilter.addAction(UserGetLocksRequest.successAction);
		intentFilter.addAction(UserGetLocksRequest.failAction);
		intentFilter.addAction(RpuCreateRequest.successAction);
		intentFilter.addAction(RpuCreateRequest.failAction);
		// Unregistering first keeps a recreated view from registering the receiver twice.
		broadcastManager.unregisterReceiver(receiver);
		broadcastManager.registerReceiver(receiver, intentFilter);

		return inflater.inflate(R.layout.fragment_gateway_progress, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progressBar = (ProgressBar)view.findViewById(R.id.progressbar_statusGP);
		statusText = (TextView)view.findViewById(R.id.status_statusGP);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		broadcastManager.unregisterReceiver(receiver);
		// This removes the most recently posted poll if it is still waiting, so it cannot run
		// after the fragment is destroyed.
		if (handler != null && pollRunnable != null) {
			handler.removeCallbacks(pollRunnable);
		}
	}
}
