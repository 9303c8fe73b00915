/*
 * Connects to the lock after the upgrade and checks that it reports the expected version.
 * onCreateView reads the lock id and expected version from its arguments. It then builds an
 * injector with a ConnectionListener and the lock id, injects bluetoothConnection and resets it.
 * ConnectionListener then chooses between dispatchSave(null) and postFailure(). A failure reaches
 * the main thread through ShowErrorRunnable, which hides the progress bar and shows a
 * non-cancelable error dialog. That dialog's button ends the update through notifyDone(), and
 * onDestroyView stops the controller.
 */
package com.nortafen.kevo.lockupdate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.bluetooth.BluetoothLockController;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.util.LockStateListener;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.ActionDialogBuilder;

/**
 * A Fragment that connects to the lock over
 * Bluetooth and checks that its bolt state
 * matches the expected lock version.
 * 
 * 
 */
public class BluetoothUpdateFragment extends ActionFragment implements AlertButtonListener {
	/**
	 * Set by the injector in onCreateView(), and it must be set before resetState() is called.
	 */
	BluetoothLockController bluetoothConnection;
	/**
	 * Expected bolt state text, which ConnectionListener compares with the stored lock's bolt
	 * state. It stays null when no arguments were set.
	 */
	String lockVersion;
	String lockId;
	ProgressBar progressBar;
	private LockStateListener connectionListener = new ConnectionListener(this);

	
	private void showAlert(int titleRes, int messageRes, String tag){
		ActionDialogBuilder builder = new  ActionDialogBuilder();
		DialogFragment alertFragment = builder.setIcon(R.drawable.ic_warning).setTitle(getString(titleRes)).setMessage(getString(messageRes)).setCancelable(false).build();
		// The tag passed below is the same one onAlertButtonClick compares against to end the
		// update.
		alertFragment.setTargetFragment(this, DialogInterface.BUTTON_POSITIVE);
		// commitAllowingStateLoss lets the dialog be added even after the activity's state is
		// saved, at the cost of losing the transaction if state is restored.
		getFragmentManager().beginTransaction().add(alertFragment, tag).commitAllowingStateLoss();
	}
	
	/**
	 * Posting to the main looper lets listener callbacks on any thread reach the views. Each call
	 * posts a new ShowErrorRunnable.
	 */
	final void postFailure() {
		new Handler(Looper.getMainLooper()).post(new ShowErrorRunnable(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.updating_fragment, container, false);
		final TextView message = (TextView) v.findViewById(R.id.message);
		message.setText(R.string.upgrade_connecting_message);
		message.setVisibility(View.VISIBLE);
		progressBar = (ProgressBar) v.findViewById(R.id.progress);

		final Bundle bundle = getArguments();
		if (null != bundle) {
			lockId = bundle.getString("com.nortafen.kevo.LOCK_ID_KEY");
			lockVersion = bundle.getString("com.nortafen.kevo.LOCK_VERSION_KEY");
		}
		KevoApplication application = (KevoApplication)getActivity().getApplication(); 
		LockUpdateInjector injector = application.getLockUpdateInjectorBuilder().withListener(connectionListener).withLockId(lockId).build();
		// Injection must come before resetState(), because it fills bluetoothConnection.
		injector.injectMembers(this);
		bluetoothConnection.resetState();
		
		return v;
	}

	public void showErrorDialog(){
		showAlert(R.string.update_error_title, R.string.update_error_message, "ERROR_DIALOG_TAG");
	}
	
	@Override
	public void onDestroyView() {
		// Stops the controller whose state onCreateView reset, so the connection does not outlive
		// the view.
		bluetoothConnection.stop();
		super.onDestroyView();
	}

	
	@Override
	public void onAlertButtonClick(int buttonId, String tag, Bundle args) {
		if("ERROR_DIALOG_TAG".equals(tag)){
			notifyDone();
		}
	}
}
