/*
 * Applies a freshly loaded lock list on the UI thread, where adapter changes have to be made.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import java.util.ArrayList;

class UpdateListRunnable implements Runnable {
	final ArrayList<LockItem> items;
	final LoadLocksTask task;

	UpdateListRunnable(LoadLocksTask task, ArrayList<LockItem> items) {
		this.task = task;
		this.items = items;
	}

	@Override
	public void run() {
		// The fragment's reference is swapped, but the adapter still holds the list it was built
		// with, so the adapter is refilled with clear and addAll.
		task.fragment.lockItems = items;
		task.fragment.adapter.clear();
		task.fragment.adapter.addAll(task.fragment.lockItems);
		task.fragment.adapter.notifyDataSetChanged();
	}
}
