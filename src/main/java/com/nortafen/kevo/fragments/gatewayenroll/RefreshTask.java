/*
 * Periodic job for the lock list page: each timer tick sends a network request and starts a fresh
 * LoadLocksTask, so the list follows the stored locks.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.app.Activity;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.RegisterGcmRequest;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
	final LockListFragment fragment;
	final Activity activity;

	RefreshTask(LockListFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterGcmRequest updateRequest = new RegisterGcmRequest();
		SocketConnector.executeRequest(activity, updateRequest);

		LoadLocksTask loadTask = new LoadLocksTask(fragment);
		// A new task is created on every tick because an AsyncTask instance can be executed only
		// once.
		loadTask.execute();
	}
}
