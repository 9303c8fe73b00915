/*
 * Runs a lock firmware update as a series of pages shown by a SimplePageNavigator: download,
 * description buttons, begin scan, progress, Bluetooth check and next step. onCreate looks up the
 * lock and reads its upgrade status and previous bolt state. It builds every page with its
 * arguments and the shared LockUpdateCallbacks, then registers a Bluetooth state receiver. Back
 * presses open a confirm-exit dialog instead of leaving. The screen is kept on while the activity
 * is resumed, and onDestroy broadcasts a request to clear upgrade data.
 */
package com.nortafen.kevo.lockupdate;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.ActionListener;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.views.SimplePageNavigator;
import com.nortafen.kevo.view.ConfirmDialogBuilder;
import com.nortafen.lockstore.BoltState;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.presentation.BaseActivity;

import java.util.ArrayList;

/**
 * 
 * An activity for handling firmware updates to a lock instance.
 * 
 */
public class LockUpdateActivity extends BaseActivity {

	/**
	 * Decides, from the upgrade status, whether the begin page starts with scanning on.
	 */
	protected UpdateStateChecker updateChecker = new UpdateStateChecker();
	protected Lock2 lock;
	/**
	 * LockUpdateCallbacks reads this to step to the next page. It stays null until onCreate builds
	 * it.
	 */
	SimplePageNavigator pagerAdapter;
	/**
	 * Written by BluetoothEnableListener. volatile makes the write visible to any thread that
	 * reads it.
	 */
	volatile boolean bluetoothEnableRequested;
	@SuppressWarnings("unused") 
	private final int stateIdle = 0;
	
	/**
	 * One listener instance is shared by every page built in onCreate.
	 */
	private ActionListener callbacks = new LockUpdateCallbacks(this);
	
	@SuppressWarnings("unused") 
	private final int stateScanning = 1;
	
	@SuppressWarnings("unused") 
	private final int stateConnecting = 2;
	
	@SuppressWarnings("unused") 
	private final int stateTransferring = 3;
	
	@SuppressWarnings("unused") 
	private final int stateVerifying = 4;
	
	@SuppressWarnings("unused")
	private final int stateDone = 5;
	
	/**
	 * BroadcastReceiver to handle when the Bluetooth adapter state changes (on/off)
	 */
	private BroadcastReceiver bluetoothStateReceiver; 
	/**
	 * Created in onCreate, after the previous-bolt-state check has passed.
	 */
	private AlertDialog dialog;
	
	private void showDialog(){
		// The isShowing() check keeps repeated back presses from showing the dialog twice.
		if(!dialog.isShowing()){
			dialog.show();
		}
	}
	
	private void registerBluetoothReceiver() {
        // A new receiver is created on each registration and kept in the field so onDestroy can
        // unregister it.
        bluetoothStateReceiver = new BluetoothStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered through the activity rather than LocalBroadcastManager, because adapter state
        // changes are system broadcasts.
        registerReceiver(bluetoothStateReceiver, filter);
	}
	
	/**
	 * Shows a prompt to enable bluetooth connectivity
	 */
	final void showBluetoothPrompt(){
		// Builds a new dialog on each call, and the answer goes to BluetoothEnableListener.
		ConfirmDialogBuilder.createConfirmDialog(this, new BluetoothEnableListener(this)).create().show();
	}

	@Override
	public void onBackPressed() {
		// Leaving always asks for confirmation first.
		showDialog();
	}

	/**
	 * Here we take in a lock's status and present the DownloadFragment and corresponding
	 * instruction fragment based on its status.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_layout);
		
		ActionBar actionBar = getSupportActionBar();
		
		if (actionBar != null) {
			actionBar.setTitle("Update Lock");
			actionBar.setDisplayHomeAsUpEnabled(false);
		}

		/*
		 * Read the forced flag from the saved state, or from the
		 * intent extras when there is no saved state.
		 */
		Bundle bundle = savedInstanceState;
		if (bundle == null) {
			bundle = getIntent().getExtras();
		}

		// False when there is neither saved state nor extras, or when the key is absent.
		final boolean forced = (null != bundle) && bundle.getBoolean("com.nortafen.kevo.LockUpdateActivity.FORCED_KEY");
		String lockId = getIntent().getStringExtra("com.nortafen.kevo.LOCK_ID_KEY");
		LockManager lockManager = LockManager.getInstance(this, new AccountProvider());
		
		lock = lockManager.findLock(lockId);
		
		int upgradeState = lock.getUpgradeStatus();
		// Its text is handed to BluetoothUpdateFragment, which compares the connected lock's bolt
		// state against it.
		BoltState boltState = lock.getBoltState().getPrevious();
		
		// Do not attempt to upgrade the lock if there is not a valid previous boltState
		if(boltState == null) {
			finish();
			return;
		}

		/*
		 * Define the dialog to display if user tries to leave the upgrade.
		 */
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(R.drawable.ic_warning);
		// Forced updates get the exit title and others the cancel title. The negative button,
		// labelled yes, finishes the activity. The positive one, labelled no, only dismisses the
		// dialog.
		dialog = builder.setTitle(forced? R.string.update_confirm_exit : R.string.update_confirm_cancel)
				.setMessage(R.string.lock_update_continue_or_exit)
				.setNegativeButton(android.R.string.yes, new FinishClickListener(this))
				.setPositiveButton(android.R.string.no, new CancelClickListener(this))
				.setCancelable(false)
				.create();
	    

		ArrayList<Fragment> fragments = new ArrayList<>();

		DownloadFragment downloadFragment = new DownloadFragment();
		downloadFragment.setListener(callbacks);
		
		Bundle arg = new Bundle();
		arg.putString("com.nortafen.kevo.LOCK_ID_KEY", lockId);
		downloadFragment.setArguments(arg);
		
		fragments.add(downloadFragment);

		ButtonsFragment buttonFragment = new ButtonsFragment();
		buttonFragment.setListener(callbacks);
		
		arg = new Bundle();
		arg.putBoolean("com.nortafen.kevo.LockUpdateActivity.FORCED_KEY", forced);
		buttonFragment.setArguments(arg);
		
		fragments.add(buttonFragment);

		BeginUpgradeFragment beginFragment = new BeginUpgradeFragment();
		beginFragment.setListener(callbacks);
		// isUpgradeState is true only for status 5, so the begin page starts with scanning on only
		// in that case.
		if(updateChecker.isUpgradeState(upgradeState)) {
			beginFragment.setScanning(this, true);
		}
		else{
			beginFragment.setScanning(this, false);
		}
		
		arg = new Bundle();
		int resourceId;

		// Picks the instruction video. Status 4 or 5 gives el_db when forced and el_grn otherwise.
		// Status 1 gives el_red or el_default, and 7 gives el_corrupt_forced or el_corrupt. Any
		// other status, for example 2, gives el_default whatever forced is.
		if (upgradeState == 4 || upgradeState == 5) {
			resourceId = forced ? R.raw.el_db

			: R.raw.el_grn;

		} else if (upgradeState == 1) {
			resourceId = forced ? R.raw.el_red

			: R.raw.el_default;

		} else if (upgradeState == 7) {
			resourceId = forced ? R.raw.el_corrupt_forced
			
			: R.raw.el_corrupt;

		} else {
			resourceId = R.raw.el_default;
		}

		
		arg.putInt("com.nortafen.kevo.RAW_VIDEO_ID_KEY", resourceId);	
		arg.putInt("com.nortafen.kevo.TEXT_INSTRUCTION_RES_ID_KEY", R.string.update_begin_retry_instructions_text);
		
		beginFragment.setArguments(arg);
		fragments.add(beginFragment);

		UpgradeProgressFragment progressFragment = new UpgradeProgressFragment();
		progressFragment.setListener(callbacks);
		fragments.add(progressFragment);

		BluetoothUpdateFragment connectingFragment = new BluetoothUpdateFragment();
		connectingFragment.setListener(callbacks);
		
		arg = new Bundle();
		arg.putString("com.nortafen.kevo.LOCK_ID_KEY", lockId);
		// Expected version text for ConnectionListener's comparison.
		arg.putString("com.nortafen.kevo.LOCK_VERSION_KEY", boltState.toString());
		connectingFragment.setArguments(arg);
		

		fragments.add(connectingFragment);

		NextStepFragment nextFragment = new NextStepFragment();
		nextFragment.setListener(callbacks);
		fragments.add(nextFragment);

		pagerAdapter = new SimplePageNavigator(getSupportFragmentManager(), R.id.container,
				fragments);
		
		// Registered after every early return, so the null check in onDestroy tells whether
		// registration happened.
		registerBluetoothReceiver();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the flag from the intent rather than from a restored bundle, and onCreate reads
		// savedInstanceState first.
		outState.putBoolean("com.nortafen.kevo.LockUpdateActivity.FORCED_KEY",
				getIntent().getBooleanExtra("com.nortafen.kevo.LockUpdateActivity.FORCED_KEY", false));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		/*
		 * Ask for any remaining upgrade data to be cleared.
		 */
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.nortafen.kevo.CLEAR_UPGRADE_DATA_BROADCAST"));
		if (bluetoothStateReceiver != null) {
			unregisterReceiver(bluetoothStateReceiver);
		}
	}
	
	@Override
	protected void onPause() {
		// Cleared on pause, so the keep-screen-on flag added in onResume only holds while the
		// activity is in the foreground.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onResume();
	}
}
