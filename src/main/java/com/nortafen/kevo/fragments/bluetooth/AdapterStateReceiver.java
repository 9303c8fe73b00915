package com.nortafen.kevo.fragments.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells the listener when the adapter has been turned off. */
class AdapterStateReceiver extends BroadcastReceiver
{
	final AdapterStateMonitor owner;
	final StateListener listener;

	AdapterStateReceiver(final AdapterStateMonitor owner, final StateListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		// Only the final off state is reported, so the prompt is not raised while the adapter is
		// turning on or off.
		int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
		if (state == BluetoothAdapter.STATE_OFF) {
			listener.onStateChanged();
		}
	}
}
