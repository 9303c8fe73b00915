/*
 * Loads the lock list page in the background. It reads lock rows from the local database, looks up
 * each lock's feature flags, sorts the resulting items with LockComparator and hands them to the
 * UI thread, which replaces the adapter contents. The fragment starts it once when its view is
 * created, and each RefreshTask tick starts it again.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

import java.util.ArrayList;
import java.util.Collections;

class LoadLocksTask extends AsyncTask<Void, Void, Void> {
	final LockListFragment fragment;

	LoadLocksTask(LockListFragment fragment) {
		this.fragment = fragment;
	}

	private void loadLocks() {
		FragmentActivity activity = fragment.getActivity();
		DatabaseManager metadataStore = DatabaseManager.getInstance(activity, new AccountProvider());

		ArrayList<LockItem> newItems = new ArrayList<LockItem>();
		if (metadataStore != null) {
			Cursor cursor = metadataStore.query("locks", null, null);
			// moveToFirst doubles as an empty check; the loop then repositions by index, so rows
			// are visited in cursor order.
			if (cursor != null && cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					String name = cursor.getString(cursor.getColumnIndex("name"));
					cursor.getString(cursor.getColumnIndex("firmwareVersion"));
					String lockId = cursor.getString(cursor.getColumnIndex("_id"));

					LockManager lockStore = LockManager.getInstance(activity, new AccountProvider());
					Lock2 lock = lockStore.findLock(lockId);
					// A missing lock or name stops the whole load: the cursor is closed and
					// nothing is posted, so the list keeps its previous contents.
					if (lock == null || name == null) {
						cursor.close();
						return;
					}

					LockItem item = new LockItem();
					item.name = name;
					item.reachable = lock.hasFeature(1);
					item.needsUpdate = lock.hasFeature(16);
					newItems.add(item);
				}
			}
			if (cursor != null) {
				cursor.close();
			}

			Collections.sort(newItems, new LockComparator(this));
			// getActivity is read again because the fragment may have been detached while the
			// query ran; with no activity, the sorted list is dropped.
			FragmentActivity current = fragment.getActivity();
			if (current != null) {
				current.runOnUiThread(new UpdateListRunnable(this, newItems));
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		loadLocks();
		return null;
	}
}
