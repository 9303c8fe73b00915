/*
 * Listener shared by all update pages. onFinished closes the activity. onDataReady moves on when
 * navigateNext() returns true. Otherwise it hands off through KevoApplication.start, with a URI
 * chosen from the lock's upgrade status.
 */
package com.nortafen.kevo.lockupdate;

import android.net.Uri;
import android.os.Bundle;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.views.PageNavigator;

class LockUpdateCallbacks implements ActionListener {
	final LockUpdateActivity activity;
	LockUpdateCallbacks(LockUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}
	@Override
	public void onDataReady(Bundle args, PageNavigator navigator) {
		/*
		 * Transition to next fragment in the
		 * adapter set
		 */
		if (activity.pagerAdapter != null && activity.pagerAdapter.navigateNext()) {
			return;
		}
		
		Uri uri = null;
		
		if(activity.lock != null) {
			final int status = activity.lock.getUpgradeStatus();
			String fragmentId = null;
			
			// Status 1 opens the reset-barcode screen, and 4 or 5 opens the build-in-progress
			// dialog. Any other status, or a null lock, passes a null URI.
			if(status == 1) {
				fragmentId = activity.getString(R.string.reset_barcode_fragment_id);
			} else if(status == 4 || status == 5) {
				fragmentId = activity.getString(R.string.build_in_progress_dialog_id);
			}
			
			if(fragmentId != null){
				uri = Uri.parse(fragmentId);
			}
		}
		
		KevoApplication.start(activity, uri);
	}
}
