/*
 * Registers a local receiver for the firmware request's success and fail actions. It then sends
 * GetLockFirmwareRequest for the lock id from its arguments through SocketConnector. Registering
 * first means a quick reply cannot arrive before the receiver exists. DownloadReceiver either
 * moves on with dispatchSave(null) or calls showDownloadFailedAlert(). The alert's button reaches
 * onAlertButtonClick, which ends the update through notifyDone(). onDestroyView unregisters the
 * receiver, so results that arrive after the view is gone are not delivered.
 */
package com.nortafen.kevo.lockupdate;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.GetLockFirmwareRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;

/**
 * A Fragment that is used for downloading a lock's
 * most recent firmware.
 * <br><br>
 * Sends the download request and waits on a
 * BroadcastReceiver for the result. On success it
 * moves on to the next fragment, otherwise it shows
 * an alert.
 * 
 * 
 */
public class DownloadFragment extends ActionFragment implements AlertButtonListener {
	private LocalBroadcastManager localBroadcastManager;
	private ProgressBar progressBar;
	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.updating_fragment, container, false);
		final TextView message = (TextView) v.findViewById(R.id.message);
		message.setText(R.string.no_patience_message);
		message.setVisibility(View.VISIBLE);
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		final Bundle bundle = getArguments();
		// Stays null when no arguments were set, and the request is still sent with it.
		String lockId = null;
		if (null != bundle) {
			lockId = bundle.getString("com.nortafen.kevo.LOCK_ID_KEY");
			
		}
		// The hosting activity serves as the context for both the broadcast manager and the
		// request.
		FragmentActivity context = getActivity();
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(GetLockFirmwareRequest.successAction);
        filter.addAction(GetLockFirmwareRequest.failAction);
        localBroadcastManager.registerReceiver(downloadReceiver, filter);
        
        GetLockFirmwareRequest request = new GetLockFirmwareRequest(lockId);
		SocketConnector.executeRequest(context, request);		
		return v;
	}

	void showDownloadFailedAlert(){
		ActionDialogBuilder builder = new  ActionDialogBuilder();
		DialogFragment alertFragment = builder.setTitle(getString(R.string.update_download_error_title)).setMessage(getString(R.string.update_download_error_message)).setCancelable(false).build();
		alertFragment.setTargetFragment(this, DialogInterface.BUTTON_POSITIVE);
		// The tag must match the one onAlertButtonClick checks. commitAllowingStateLoss lets the
		// alert be added even after state is saved.
		getFragmentManager().beginTransaction().add(alertFragment, "DOWNLOAD_FAILED_ALERT_TAG").commitAllowingStateLoss();
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView; both use the same receiver instance kept in
		// the field.
		localBroadcastManager.unregisterReceiver(downloadReceiver);
		super.onDestroyView();
	}
	
	@Override
	public void onAlertButtonClick(int buttonId, String tag, Bundle args) {
		if("DOWNLOAD_FAILED_ALERT_TAG".equals(tag)){
			notifyDone();
		}
	}
	
	
}
