package com.nortafen.kevo.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.events.EventRequest;
import com.nortafen.apiandroidclient.events.RatingEvent;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.PromptCallback;
import com.nortafen.kevo.activities.PromptController;
import com.nortafen.analytics.Logger;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;

public class RateKevoFragment extends Fragment implements PromptCallback, AlertButtonListener {

	private AppPreferences presenter;
	PromptController navigator;
	private com.google.gson.Gson gson;
	private String accountId;

	/**
	 * Listens for the LOCK_EVENT local broadcast, registered only between onResume and onPause.
	 */
	private final BroadcastReceiver lockEventReceiver = new StateReceiver(this);

	/**
	 * Builds a RatingEvent from the account id, two fixed strings and the mapped action, so button
	 * code 1 gives action "app_store", and sends it through SocketConnector with this fragment's
	 * context.
	 */
	private void submitRating(int response) {
		String action = ratingChoice(response);
		RatingEvent event = new RatingEvent(accountId, "app_review", "rate_kevo", action);
		SocketConnector.executeRequest(getContext(), new EventRequest(accountId, gson, event));
	}

	/**
	 * Maps a dialog button code to an event action: 0 is "remind", 1 "app_store", -1 "no". Any
	 * other code yields an empty action, which submitRating still sends.
	 */
	private String ratingChoice(int response) {
		String action = "";
		switch (response) {
			case 0:
				action = "remind";
				break;

			case 1:
				action = "app_store";
				break;

			case -1:
				action = "no";
				break;
		}
		return action;
	}

	@Override
	public void onAccept() {
		android.support.v4.app.DialogFragment alertDialogFragment = new ActionDialogBuilder()
				.setPositiveText(getString(R.string.positive_button_text_love))
				.setNegativeText(getString(R.string.negative_button_text_love))
				.setNeutralText(getString(R.string.neutral_button_text_love))
				.setTitle(getString(R.string.title_text_love, getString(R.string.app_store_name)))
				.build();

		// Makes this fragment, an AlertButtonListener, the dialog's target with request code 0.
		alertDialogFragment.setTargetFragment(this, 0);
		alertDialogFragment.show(getFragmentManager(), "LOVE_KEVO_DIALOG_TAG");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = new AppPreferences(getContext());
		navigator = new PromptController(presenter);
		gson = new com.google.gson.Gson();
		try {
			// getAccount may throw AccountLoadException; the error is only logged, so the fragment
			// still starts with accountId left null and submitRating uses that value.
			accountId = KevoAccountManager.getAccount(getContext()).getClientId();
		} catch (AccountLoadException e) {
			Logger.logError(e.toString());
		}
	}

	@Override
	public void onDecline() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		Uri parse = Uri.parse("market://details?id=com.nortafen.kevo");
		browserIntent.setData(parse);
		startActivity(browserIntent);
	}

	@Override
	public void onAlertButtonClick(int which, String tag, Bundle args) {
		// The same button code goes to the controller first and then to submitRating.
		navigator.onDialogResult(which);
		submitRating(which);
	}

	@Override
	public void onResume() {
		super.onResume();

		// set up listeners
		navigator.setListener(this);
		// Registered here and unregistered in onPause(); keep the two paired so the receiver is not left
		// registered.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(lockEventReceiver, new IntentFilter("com.nortafen.kevo.LOCK_EVENT"));
	}

	@Override
	public void onPause() {
		super.onPause();

		// tear down the listeners
		navigator.reset();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(lockEventReceiver);
	}

}
