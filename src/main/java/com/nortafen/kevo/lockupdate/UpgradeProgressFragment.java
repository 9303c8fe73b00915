/*
 * onCreateView registers UpgradeProgressReceiver for four local actions: progress, success,
 * failure and shared-secret failure. The receiver sets the progress bar, moves on with
 * dispatchSave(null), or shows one of two non-cancelable error dialogs. Each dialog's button leads
 * to notifyDone() in onAlertButtonClick. A shared-secret failure also sets sharedSecretFailed, so
 * the next onResume ends the update as well. onDestroyView unregisters the receiver.
 */
package com.nortafen.kevo.lockupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;

/**
 * A Fragment responsible for updating
 * the UI based on the lock upgrade Broadcasts.
 * <br>
 * A progress broadcast updates the ProgressBar,
 * a success broadcast moves on to the next
 * fragment and a failure broadcast shows an
 * error dialog.
 * 
 * 
 */
public class UpgradeProgressFragment extends ActionFragment implements AlertButtonListener {
	/**
	 * Package-visible because UpgradeProgressReceiver sets its progress. It stays null until
	 * onCreateView runs.
	 */
	ProgressBar progressBar;
	
	private LocalBroadcastManager localBroadcastManager;
	private BroadcastReceiver upgradeReceiver;
	
	/** Set to True when the upgrade failed
	 *  because of the shared secret. */
	boolean sharedSecretFailed = false;
	
	public UpgradeProgressFragment() {
		// Created once per fragment, so registration and unregistration use the same instance.
		upgradeReceiver = new UpgradeProgressReceiver(this);
	}
	
	private void showErrorDialog(String title, String message, String tag){
		ActionDialogBuilder builder = new  ActionDialogBuilder();
		DialogFragment alertFragment = builder.setIcon(R.drawable.ic_warning).setTitle(title).setMessage(message).setCancelable(false).build();
		alertFragment.setTargetFragment(this, DialogInterface.BUTTON_POSITIVE);
		// commitAllowingStateLoss lets the dialog be added after state is saved, so a failure
		// broadcast that arrives then still shows it.
		getFragmentManager().beginTransaction().add(alertFragment, tag).commitAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.lockupdate_progress, container, false);
		progressBar = (ProgressBar) v.findViewById(R.id.upgrade_progress);

		Context context = inflater.getContext();
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.nortafen.kevo.LOCK_UPGRADE_FAILED_BROADCAST");
		filter.addAction("com.nortafen.kevo.LOCK_UPGRADE_SUCCESS_BROADCAST");
		filter.addAction("com.nortafen.kevo.LOCK_UPGRADE_PROGRESS_BROADCAST");
		filter.addAction("com.nortafen.kevo.LOCK_UPGRADE_FAILED_SS_BROADCAST");
		localBroadcastManager.registerReceiver(upgradeReceiver, filter);
		
		final TextView percentCompleteTextView = (TextView) v.findViewById(R.id.upgrade_percent_complete);
		// The lock name fills the format string's placeholder.
		String percentCompleteText = String.format(getString(R.string.update_progress_percent_message), getString(R.string.lock));
		percentCompleteTextView.setText(percentCompleteText);
		return v;
	}
	
	public void showGenericError() {
		showErrorDialog(getString(R.string.update_error_title),
						getString(R.string.update_error_message),
						"GENERIC_ERROR_DIALOG_TAG");
	}
	
	public void showNoSharedSecretError() {
		// Formats the lock name into the shared-secret message; the title is the same one the
		// generic error uses.
		final String message = String.format(
							getString(R.string.ss_error_message),
							getString(R.string.lock));
		
		showErrorDialog(getString(R.string.update_error_title),
						message,
						"NO_SHARED_SECRET_ERROR_DIALOG_TAG");
	}
	
	@Override
	public void onDestroyView() {
		localBroadcastManager.unregisterReceiver(upgradeReceiver);
		super.onDestroyView();
	}
	
	@Override
	public void onAlertButtonClick(int buttonId, String tag, Bundle args) {
		// Only the two error tags end the update; any other tag does nothing.
		switch (tag) {
		case "GENERIC_ERROR_DIALOG_TAG":
		case "NO_SHARED_SECRET_ERROR_DIALOG_TAG":
			notifyDone();
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// A shared-secret failure seen while the fragment was paused ends the update when it
		// resumes.
		if(sharedSecretFailed) {
			/*
			 * Do not attempt to update the lock if
			 * the shared secret failed.
			 */
			notifyDone();
		}
	}

}
