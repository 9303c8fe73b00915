/*
 * Fills the injected members of a BluetoothUpdateFragment and is produced by
 * LockUpdateInjectorBuilder.
 */
package com.nortafen.kevo.lockupdate;

public interface LockUpdateInjector {
	
	void injectMembers(BluetoothUpdateFragment fragment);
}
