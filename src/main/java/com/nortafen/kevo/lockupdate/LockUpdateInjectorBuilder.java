/*
 * Fluent builder for a LockUpdateInjector, given the lock id and the lock state listener that
 * BluetoothUpdateFragment supplies.
 */
package com.nortafen.kevo.lockupdate;

import com.nortafen.kevo.util.LockStateListener;

public interface LockUpdateInjectorBuilder {

	LockUpdateInjectorBuilder withLockId(String stringExtra);

	LockUpdateInjectorBuilder withListener(LockStateListener connectionListener);

	LockUpdateInjector build();

}
