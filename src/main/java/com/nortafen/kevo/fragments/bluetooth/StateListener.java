package com.nortafen.kevo.fragments.bluetooth;

/** Notifies observer of changes in Bluetooth adapter's state (enabled/disabled). */
public interface StateListener
{
	/** Invoked when BluetoothStateMonitor detects a change in state */
	void onStateChanged();
}
