/*
 * Listener for the question-list page. It adds a raw video resource id to the arguments, lets the
 * activity advance as usual, then publishes a standard key event and sets videoShown so onResume
 * republishes it. onFinished closes the setup activity.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.os.Bundle;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.views.PageNavigator;
import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;
import com.nortafen.support.keytype.KeyTypeStandard;

class VideoStepCallback implements ActionListener {
	final GatewaySetupActivity activity;

	VideoStepCallback(GatewaySetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.finish();
	}

	@Override
	public void onDataReady(Bundle args, PageNavigator navigator) {
		// A null bundle is replaced with an empty one, so the video id can always be attached.
		if (args == null) {
			args = new Bundle();
		}
		args.putInt("com.nortafen.kevo.RAW_VIDEO_ID_KEY", R.raw.captain_obvious);
		activity.onDataReady(args, navigator);

		KevoApplication application = (KevoApplication)activity.getApplicationContext();
		KeyEvent2 videoEvent = new KeyEvent2(new KeyTypeStandard());
		application.getBleState().publish(KeyEventCallback.class, videoEvent);

		activity.videoShown = true;
	}
}
