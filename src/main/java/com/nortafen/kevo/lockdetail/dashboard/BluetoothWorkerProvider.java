/*
 * Supplies BluetoothLockController instances to Dagger. Each get() takes a controller from
 * workerProvider and passes it through LockDashboardModule.provideBluetoothWorker, which resets
 * its state before returning it. The static create method builds the factory.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.kevo.bluetooth.BluetoothLockController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BluetoothWorkerProvider implements Factory<BluetoothLockController> {
  private final LockDashboardModule module;
  
  private final Provider<BluetoothLockController> workerProvider;
  
  public BluetoothWorkerProvider(LockDashboardModule module, Provider<BluetoothLockController> workerProvider) {  
    assert module != null;
    this.module = module;
    assert workerProvider != null;
    this.workerProvider = workerProvider;
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException with the message below,
   * instead of handing null to the dashboard.
   */
  @Override
  public BluetoothLockController get() {    return Preconditions.checkNotNull(
        module.provideBluetoothWorker(workerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothLockController> create(
      LockDashboardModule module, Provider<BluetoothLockController> workerProvider) {    return new BluetoothWorkerProvider(module, workerProvider);
  }
}
