/*
 * Draws each lock's name and at most one status marker. The marker rule depends on LockComparator
 * having sorted the list into reachable, pending and update-required groups: each row compares
 * itself with the row above to decide whether it starts a new group.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nortafen.kevo.R;

import java.util.ArrayList;

class LockAdapter extends ArrayAdapter<LockItem> {

	public LockAdapter(Context context, ArrayList<LockItem> lockItems) {
		super(context, R.layout.item_locks, lockItems);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View resultView = convertView;
		// Recycled rows come back with whatever dots they last showed, which is why all three are
		// reset to GONE below before any is made visible.
		if (resultView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			resultView = inflater.inflate(R.layout.item_locks, parent, false);
		}

		LockItem lock = getItem(position);
		LockItem prevLock = null;
		if (position > 0) {
			prevLock = getItem(position - 1);
		}

		TextView nameText = (TextView)resultView.findViewById(R.id.name_lock);
		View reachableDot = resultView.findViewById(R.id.dot_locked);
		View pendingDot = resultView.findViewById(R.id.dot_pending);
		View requiredDot = resultView.findViewById(R.id.dot_updateRequired);

		reachableDot.setVisibility(View.GONE);
		pendingDot.setVisibility(View.GONE);
		requiredDot.setVisibility(View.GONE);

		// a marker is shown only on the first item of each group
		if (position == 0) {
			if (lock.reachable) {
				reachableDot.setVisibility(View.VISIBLE);
			} else if (!lock.needsUpdate) {
				pendingDot.setVisibility(View.VISIBLE);
			} else {
				requiredDot.setVisibility(View.VISIBLE);
			}
		} else {
			// Example: a reachable row followed by an unreachable one that needs no update shows
			// the pending dot; a pending row followed by one needing an update shows the required
			// dot; two rows from the same group show nothing.
			if (prevLock.reachable) {
				if (!lock.reachable && !lock.needsUpdate) {
					pendingDot.setVisibility(View.VISIBLE);
				} else if (!lock.reachable){
					requiredDot.setVisibility(View.VISIBLE);
				}
			} else if (!prevLock.needsUpdate && lock.needsUpdate) {
				requiredDot.setVisibility(View.VISIBLE);
			}
		}

		nameText.setText(lock.name);

		return resultView;
	}
}
