package com.nortafen.kevo.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.b.q;

import com.nortafen.apiandroidclient.ApiClient;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.events.EventRequest;
import com.nortafen.apiandroidclient.events.RatingEvent;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.PromptCallback;
import com.nortafen.kevo.activities.PromptController;
import com.nortafen.logging.UemLogger;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;

/**
 * Asks the user to rate the app and reports each dialog choice as a RatingEvent.
 */
public class RateKevoFragment extends Fragment implements PromptCallback, AlertButtonListener {

	private AppPreferences presenter;
	PromptController navigator;
	private com.google.b.j gson;
	private String accountId;

	private final BroadcastReceiver lockEventReceiver = new StateReceiver(this);

	private void submitRating(int response) {
		String action = ratingChoice(response);
		RatingEvent event = new RatingEvent(accountId, "app_review", "rate_kevo", action);
		ApiClient.executeRequest(k(), new EventRequest(accountId, gson, event));
	}

	/**
	 * Maps a dialog button code to an event action: 0 is "app_store", 1 "remind", -1 "no". Any
	 * other code yields an empty action, which submitRating still sends.
	 */
	private String ratingChoice(int response) {
		String action = "";
		switch (response) {
			case 0:
				action = "app_store";
				break;

			case 1:
				action = "remind";
				break;

			case -1:
				action = "no";
				break;
		}
		return action;
	}

	@Override
	public void onAccept() {
		android.support.v4.app.ae alertDialogFragment = new ActionDialogBuilder()
				.setPositiveText(a(R.string.positive_button_text_love))
				.setNegativeText(a(R.string.negative_button_text_love))
				.setNeutralText(a(R.string.neutral_button_text_love))
				.setTitle(a(R.string.title_text_love, a(R.string.app_store_name)))
				.build();

		alertDialogFragment.a(this, 0);
		alertDialogFragment.a(o(), "LOVE_KEVO_DIALOG_TAG");
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		presenter = new AppPreferences(k());
		navigator = new PromptController(presenter);
		gson = new com.google.b.j();
		try {
			// If the account cannot be loaded, the error is only logged and accountId stays null.
			accountId = KevoAccountManager.getAccount(k()).getAccountId();
		} catch (AccountLoadException e) {
			UemLogger.logError(e.toString());
		}
	}

	@Override
	public void onDecline() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		Uri parse = Uri.parse("market://details?id=com.nortafen.kevo");
		browserIntent.setData(parse);
		a(browserIntent);
	}

	@Override
	public void onAlertButtonClick(int which, String tag, Bundle args) {
		navigator.onDialogResult(which);
		submitRating(which);
	}

	@Override
	public void v() {
		super.v();

		// set up listeners
		navigator.setListener(this);
		// Registered here and unregistered in w(); keep the two paired so the receiver is not left
		// registered.
		q.a(k()).a(lockEventReceiver, new IntentFilter("com.nortafen.kevo.LOCK_EVENT"));
	}

	@Override
	public void w() {
		super.w();

		// tear down the listeners
		navigator.reset();
		q.a(k()).a(lockEventReceiver);
	}

}
