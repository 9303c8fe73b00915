/*
 * Builds LockDevice instances for injection. The constructor takes its context, identifier and
 * state listener from three providers, each read once per build. The members injector then runs on
 * the new object before it is returned, and get delegates to getPhrase.
 */
package com.nortafen.kevo.util;

import android.content.Context;

/**
 * A factory for injection.
 */
public final class LockDeviceFactory implements dagger.internal.Factory {
    private final dagger.MembersInjector<LockDevice> lockDeviceMembersInjector;
    private final javax.inject.Provider<Context> appContextProvider;
    private final javax.inject.Provider<String> lockTokenProvider;
    private final javax.inject.Provider<LockStateListener> configProvider;

    public LockDeviceFactory(
            dagger.MembersInjector<LockDevice> lockDeviceMembersInjector,
            javax.inject.Provider<Context> appContextProvider,
            javax.inject.Provider<String> lockTokenProvider,
            javax.inject.Provider<LockStateListener> configProvider) {
        // These checks only run when Java assertions are enabled. With assertions disabled, a null
        // provider is only caught when getPhrase dereferences it.
        assert lockDeviceMembersInjector != null;
        this.lockDeviceMembersInjector = lockDeviceMembersInjector;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert lockTokenProvider != null;
        this.lockTokenProvider = lockTokenProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static dagger.internal.Factory<LockDevice> create(
            dagger.MembersInjector<LockDevice> lockDeviceMembersInjector,
            javax.inject.Provider<Context> appContextProvider,
            javax.inject.Provider<String> lockTokenProvider,
            javax.inject.Provider<LockStateListener> configProvider) {
        return new LockDeviceFactory(lockDeviceMembersInjector, appContextProvider, lockTokenProvider, configProvider);
    }

    /**
     * Member injection happens after construction, so injected fields are not yet set while the
     * LockDevice constructor runs.
     */
    public LockDevice getPhrase() {
        return dagger.internal.MembersInjectors.injectMembers(
                lockDeviceMembersInjector,
                new LockDevice(
                        appContextProvider.get(),
                        lockTokenProvider.get(),
                        configProvider.get()));
    }

    @Override
    public Object get() {
        return getPhrase();
    }
}
