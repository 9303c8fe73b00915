package com.nortafen.kevo.lockupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortafen.kevo.fragments.BluetoothScanFragment;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;
import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.keytype.KeyTypeCustom;
import com.nortafen.support.keytype.KeyTypeMaster;

/**
 * A scanning Fragment that waits for the lock
 * upgrade to begin and then moves on.
 * <br><br>
 * While it is shown the master key type is
 * registered with the application; otherwise
 * a custom key type is.
 *
 */
public class BeginUpgradeFragment extends BluetoothScanFragment  {

	private LocalBroadcastManager localBroadcastManager;
	private BroadcastReceiver beginReceiver;
	
	public BeginUpgradeFragment() {
		beginReceiver = new BeginUpgradeReceiver(this);
	}
	
	/**
	 * Does nothing when getActivity() returns null. True registers the master key type; false registers the
	 * custom one.
	 */
	void registerSecurityProvider(boolean upgrading) {
		if(getActivity() != null) {
			KeyType keyType;
			if(upgrading) {
				keyType = new KeyTypeMaster();
			} else {
				keyType = new KeyTypeCustom((byte)0x10);
			}
			KeyEvent2 keyEvent = new KeyEvent2(keyType);
			KevoApplication application = (KevoApplication)getActivity().getApplication();
			// Registers under KeyEventCallback with a new KeyEvent2 on each call.
			application.getBleState().publish(KeyEventCallback.class, keyEvent);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		
		final Context context = inflater.getContext();
		localBroadcastManager = LocalBroadcastManager.getInstance(context);
		localBroadcastManager.registerReceiver(beginReceiver, new IntentFilter("com.nortafen.kevo.LOCK_UPGRADE_BEGIN_BROADCAST"));
		// The master key type is registered while this page is built.
		registerSecurityProvider(true);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		localBroadcastManager.unregisterReceiver(beginReceiver);
		// Switches back to the custom key type before super.onDestroyView().
		registerSecurityProvider(false);
		super.onDestroyView();
	}

}
