/*
 * Handles the close button on the final setup page; it sends the same finish flag as the lock list
 * page's handler, so pressing it ends the activity.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;
import android.view.View;

class CloseFragmentClickListener implements View.OnClickListener {
	final CloseFragment fragment;

	CloseFragmentClickListener(CloseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Bundle args = new Bundle();
		args.putBoolean("com.nortafen.kevo.SHOULD_FINISH_ARG", true);
		fragment.dispatchSave(args);
	}
}
