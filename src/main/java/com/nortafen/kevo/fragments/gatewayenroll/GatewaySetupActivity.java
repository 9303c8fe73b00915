/*
 * Hosts the six-page gateway setup flow and decides which page follows each step. onCreate builds
 * a PageNavigator over the page list. Each page reports to the listener in its PageSpec: either
 * this activity, which advances to the next index or finishes on the finish flag, or one of the
 * step callbacks, which jump to a fixed index. Every page change goes through showPage, which
 * posts to the UI thread, so background code can request navigation. Back and home both open a
 * leave-setup confirmation instead of leaving directly, and pause and resume publish key events on
 * the application's BLE state.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.views.PageNavigator;
import com.nortafen.kevo.views.PageSpec;
import com.nortafen.presentation.BaseActivity;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;
import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;
import com.nortafen.support.keytype.KeyTypeCustom;
import com.nortafen.support.keytype.KeyTypeStandard;

import java.util.ArrayList;
import java.util.List;

public class GatewaySetupActivity extends BaseActivity
	implements ActionListener, AlertButtonListener {
	PageNavigator pagerAdapter;
	private String dialogTag = "com.nortafen.kevo.LEAVE_SETUP_DIALOG_TAG";
	/**
	 * VideoStepCallback sets this once the video step is reached. onResume republishes the
	 * standard key event only while it is true, and onDestroy clears it.
	 */
	boolean videoShown = false;

	void showPage(int pageNumber, Bundle args) {
		synchronized(this) {
			// runOnUiThread runs the runnable at once when already on the UI thread and queues it
			// otherwise, so navigation happens on the main thread in both cases.
			runOnUiThread(new ShowPageRunnable(this, pageNumber, args));
		}
	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, GatewaySetupActivity.class);
		activity.startActivity(intent);
	}

	private void showExitDialog() {
		FragmentManager fm = getSupportFragmentManager();
		// Reusing a dialog already registered under the tag, and checking isAdded below, keeps
		// repeated back presses from stacking a second confirmation.
		DialogFragment dialog = (DialogFragment)fm.findFragmentByTag(dialogTag);
		if (dialog == null) {
			dialog = new ActionDialogBuilder().setPositiveText(getString(android.R.string.ok))
				.setNegativeText(getString(android.R.string.cancel)).setTitle(getString(R.string.gateway_leave_setup_title)).setMessage(getString(R.string.gateway_leave_setup_message))
				.build();
		}

		if (!dialog.isAdded()) {
			dialog.show(fm, dialogTag);
		}
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onDataReady(Bundle args, PageNavigator pageNav) {
		if (args != null && args.getBoolean("com.nortafen.kevo.SHOULD_FINISH_ARG", false)) {
			finish();
		} else {
			// Example: finishing page 2 shows page 3. Page 5 is the last index, so a request from
			// it computes 6 and is ignored.
			int currentPage = pagerAdapter.getCurrentPage();
			int nextPage = currentPage + 1;
			// the setup flow has six pages
			if (nextPage < 6) {
				showPage(nextPage, args);
			}
		}
	}

	@Override
	public void onAlertButtonClick(int buttonId, String tag, Bundle arg) {
		// Only button id 1 finishes the activity; any other id leaves the flow where it is.
		if (buttonId == 1) {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replace);

		android.support.v7.app.ActionBar actionbar = getSupportActionBar();
		actionbar.setTitle(R.string.gateway_setup);
		actionbar.setHomeButtonEnabled(true);
		actionbar.setDisplayHomeAsUpEnabled(true);

		ActionListener enrollCallback = new VideoStepCallback(this);
		ActionListener searchCallback = new SearchStepCallback(this);

		// List order defines page indices 0 to 5. SearchStepCallback (indices 0, 4 and 5) and the
		// limit of 6 in onDataReady depend on it, so reordering means updating both.
		List<PageSpec> pageInfo = new ArrayList<PageSpec>();
		pageInfo.add(new PageSpec(InstructionsFragment.class, this));
		pageInfo.add(new PageSpec(GatewayQuestionListFragment.class, enrollCallback));
		pageInfo.add(new PageSpec(EnrollLockFragment.class, this));
		pageInfo.add(new PageSpec(LockSearchFragment.class, searchCallback));
		pageInfo.add(new PageSpec(LockListFragment.class, this));
		pageInfo.add(new PageSpec(CloseFragment.class, this));

		pagerAdapter = new PageNavigator(getSupportFragmentManager(), android.R.id.content, pageInfo, null);
	}

	@Override
	protected void onDestroy() {
		videoShown = false;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			showExitDialog();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPause() {
		KevoApplication application = (KevoApplication)getApplication();
		// This is published on every pause regardless of videoShown; onResume publishes the
		// standard type again only after the video step was reached.
		KeyEvent2 videoEvent = new KeyEvent2(new KeyTypeCustom((byte)16));
		application.getBleState().publish(KeyEventCallback.class, videoEvent);

		super.onPause();
	}

	@Override
	protected void onResume() {
		if (videoShown) {
			KevoApplication application = (KevoApplication)getApplication();
			KeyEvent2 videoEvent = new KeyEvent2(new KeyTypeStandard());
			application.getBleState().publish(KeyEventCallback.class, videoEvent);
		}
		super.onResume();
	}
}
