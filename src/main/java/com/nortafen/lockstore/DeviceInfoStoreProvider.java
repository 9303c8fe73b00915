/*
 * Dagger factory that builds a new DeviceInfoStore on each get, passing it a KeyValueStore from
 * the injected provider and then running member injection on it. create is the static entry point
 * used to wire this factory.
 */
package com.nortafen.lockstore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class DeviceInfoStoreProvider implements Factory<DeviceInfoStore>  {
  private final MembersInjector<DeviceInfoStore> lazyDeviceInfoStore;
  private final Provider<KeyValueStore> storageProvider;

  public DeviceInfoStoreProvider(
      MembersInjector<DeviceInfoStore> lazyDeviceInfoStore,
      Provider<KeyValueStore> storageProvider) {  

    // These null checks run only when Java assertions are enabled.
    assert lazyDeviceInfoStore != null;
    this.lazyDeviceInfoStore = lazyDeviceInfoStore;  
    assert storageProvider != null;
    this.storageProvider = storageProvider;  
  }

  @Override
  public DeviceInfoStore get() {  
    // Constructor injection runs first, member injection second, and the injected instance is
    // returned.
    return MembersInjectors.injectMembers(
        lazyDeviceInfoStore, new DeviceInfoStore(storageProvider.get()));
  }

  public static Factory<DeviceInfoStore> create(
      MembersInjector<DeviceInfoStore> lazyDeviceInfoStore,
      Provider<KeyValueStore> storageProvider) {  
    return new DeviceInfoStoreProvider(lazyDeviceInfoStore, storageProvider);
  }
}
