package com.nortafen.kevo.fragments.bluetooth;

/** Watches for changes in adapter state. */
interface BluetoothStateMonitor
{
	/** Notify listener of adapter state changes. */
	void register(final StateListener listener);

	/** @return true if the adapter is enabled; false otherwise. */
	boolean isEnabled();

	/** Stop listening for changes in adapter state. */
	void unregister();
}
