/*
 * Dagger factory that constructs a BluetoothLockController from three providers and then applies
 * member injection. Each get() builds a fresh controller and reads every provider once.
 */
package com.nortafen.kevo.bluetooth;

import android.content.Context;

import com.nortafen.kevo.util.LockStateListener;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BluetoothLockControllerFactory implements Factory<BluetoothLockController> {
  private final MembersInjector<BluetoothLockController> lazyController;
  private final Provider<Context> contextProvider;
  private final Provider<String> lockIdProvider;
  private final Provider<LockStateListener> managerProvider;

  /**
   * These null checks are Java asserts, so they run only when assertions are enabled; otherwise a
   * null provider fails later, in get().
   */
  public BluetoothLockControllerFactory(
      MembersInjector<BluetoothLockController> lazyController,
      Provider<Context> contextProvider,
      Provider<String> lockIdProvider,
      Provider<LockStateListener> managerProvider) {
    assert lazyController != null;
    this.lazyController = lazyController;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert lockIdProvider != null;
    this.lockIdProvider = lockIdProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static Factory<BluetoothLockController> create(
      MembersInjector<BluetoothLockController> lazyController,
      Provider<Context> contextProvider,
      Provider<String> lockIdProvider,
      Provider<LockStateListener> managerProvider) {
    return new BluetoothLockControllerFactory(lazyController, contextProvider, lockIdProvider, managerProvider);
  }

  @Override
  public BluetoothLockController get() {
    // Constructor injection comes first, using the context, lock id and listener; injectMembers
    // then fills that instance's injectable members and returns it.
    return MembersInjectors.injectMembers(lazyController, new BluetoothLockController(
        contextProvider.get(),
        lockIdProvider.get(),
        managerProvider.get()));
  }
}
