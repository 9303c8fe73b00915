/*
 * Supplies DeviceInfo on every get() by fetching a DeviceInfoStore from its provider and reading
 * the stored value through AppModule.provideDeviceInfo.
 */
package com.nortafen.kevo.util;

import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.lockstore.DeviceInfoStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    private final AppModule module;
    private final Provider<DeviceInfoStore> sessionProvider;

    public DeviceInfoFactory(
            AppModule module, Provider<DeviceInfoStore> sessionProvider) {
        assert module != null;
        this.module = module;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static Factory<DeviceInfo> create(
            AppModule module, Provider<DeviceInfoStore> sessionProvider) {
        return new DeviceInfoFactory(module, sessionProvider);
    }

    @Override
    public DeviceInfo get() {
        // No null check wraps this call, so whatever the store's get returns, null included,
        // passes straight to the caller.
        return module.provideDeviceInfo(sessionProvider.get());
    }
}
