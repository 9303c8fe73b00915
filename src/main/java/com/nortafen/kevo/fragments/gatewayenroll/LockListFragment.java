/*
 * Lock list page of the setup flow. It binds a list of locks to LockAdapter, loads it once at
 * once, then refreshes it on a five-second timer until its view is destroyed. A close button ends
 * the setup.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;

import java.util.ArrayList;
import java.util.Timer;

public class LockListFragment extends ActionFragment {
	ArrayAdapter<LockItem> adapter = null;
	/**
	 * UpdateListRunnable replaces this reference on the UI thread after each load rather than
	 * changing the list in place.
	 */
	ArrayList<LockItem> lockItems = new ArrayList<LockItem>();
	Timer refreshTimer = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gateway_lock_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Button closeButton = (Button)view.findViewById(R.id.button_closeGLL);
		closeButton.setOnClickListener(new CloseClickListener(this));

		FragmentActivity managedFragment = getActivity();
		// Without an activity, neither the adapter nor the timer is created, which is why
		// onDestroyView checks the timer for null.
		if (managedFragment != null) {
			adapter = new LockAdapter(managedFragment, lockItems);
			ListView lockList = (ListView)view.findViewById(R.id.listview_locksLL);
			lockList.setAdapter(adapter);

			refreshTimer = new Timer();
			RefreshTask refreshTask = new RefreshTask(this, managedFragment);
			// The first run fires immediately, then every 5000 ms. Each run sends a network
			// request and starts another LoadLocksTask from the timer's thread.
			refreshTimer.scheduleAtFixedRate(refreshTask, 0, 5000);

			new LoadLocksTask(this).execute();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (refreshTimer != null) {
			// Cancelling stops further scheduled refreshes once the view is gone.
			refreshTimer.cancel();
		}
	}
}
