/*
 * Wraps the device Bluetooth adapter so callers can ask whether it is enabled and get state-change
 * callbacks. register builds an AdapterStateReceiver for the adapter's state-changed broadcast and
 * stores it, and unregister hands that stored receiver back to the context. This means register
 * must run before each unregister.
 */
package com.nortafen.kevo.fragments.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

class AdapterStateMonitor implements BluetoothStateMonitor
{
	private final Context context;
	private final BluetoothAdapter adapter;
	private BroadcastReceiver receiver;

	AdapterStateMonitor(final Context context)
	{
		// Holds the application context rather than the one passed in, so the monitor and its
		// registered receiver are tied to the app rather than to an activity.
		this.context = context.getApplicationContext();
		BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = manager.getAdapter();
	}

	@Override
	public void register(final StateListener listener)
	{
		// Each call replaces the stored receiver, so unregister only ever removes the latest one.
		receiver = new AdapterStateReceiver(this, listener);
		IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		context.registerReceiver(receiver, filter);
	}

	@Override
	public boolean isEnabled()
	{
		return adapter.isEnabled();
	}

	@Override
	public void unregister()
	{
		context.unregisterReceiver(receiver);
		receiver = null;
	}
}
