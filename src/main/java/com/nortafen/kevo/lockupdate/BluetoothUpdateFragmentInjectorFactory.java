/*
 * Fills the bluetoothConnection field of a BluetoothUpdateFragment from a Provider, as a Dagger
 * MembersInjector. create() is a static factory that wraps the constructor.
 */
package com.nortafen.kevo.lockupdate;

import com.nortafen.kevo.bluetooth.BluetoothLockController;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BluetoothUpdateFragmentInjectorFactory implements MembersInjector<BluetoothUpdateFragment> {
  private final Provider<BluetoothLockController> bluetoothProvider;
  
  public BluetoothUpdateFragmentInjectorFactory(Provider<BluetoothLockController> bluetoothProvider) {
    // The assert only runs when assertions are enabled. Otherwise a null provider fails later, at
    // get().
    assert bluetoothProvider != null;
    this.bluetoothProvider = bluetoothProvider;
  }

  public static MembersInjector<BluetoothUpdateFragment> create(Provider<BluetoothLockController> bluetoothProvider) {
    return new BluetoothUpdateFragmentInjectorFactory(bluetoothProvider);
  }

  @Override
  public void injectMembers(BluetoothUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection, so whether fragments share one controller depends
    // on the provider.
    instance.bluetoothConnection = bluetoothProvider.get();
  }

}
