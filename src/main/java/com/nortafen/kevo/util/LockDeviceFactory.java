package com.nortafen.kevo.util;

import android.content.Context;

/**
 * A factory for injection.
 */
public final class LockDeviceFactory implements a.a.b_2 {
    /**
     * Applied to each new LockDevice before it is returned.
     */
    private final a.a_2<LockDevice> lockDeviceMembersInjector;
    private final javax.a.a_2<Context> appContextProvider;
    private final javax.a.a_2<String> lockTokenProvider;
    private final javax.a.a_2<LockStateListener> configProvider;

    public LockDeviceFactory(
            a.a_2<LockDevice> lockDeviceMembersInjector,
            javax.a.a_2<Context> appContextProvider,
            javax.a.a_2<String> lockTokenProvider,
            javax.a.a_2<LockStateListener> configProvider) {
        // Checked only when assertions are enabled.
        assert lockDeviceMembersInjector != null;
        this.lockDeviceMembersInjector = lockDeviceMembersInjector;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
        assert lockTokenProvider != null;
        this.lockTokenProvider = lockTokenProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static a.a.b_2<LockDevice> create(
            a.a_2<LockDevice> lockDeviceMembersInjector,
            javax.a.a_2<Context> appContextProvider,
            javax.a.a_2<String> lockTokenProvider,
            javax.a.a_2<LockStateListener> configProvider) {
        return new LockDeviceFactory(lockDeviceMembersInjector, appContextProvider, lockTokenProvider, configProvider);
    }

    /**
     * Builds a new LockDevice on every call, querying each provider again.
     */
    public LockDevice getPhrase() {
        return a.a.d.a(
                lockDeviceMembersInjector,
                new LockDevice(
                        appContextProvider.b(),
                        lockTokenProvider.b(),
                        configProvider.b()));
    }

    @Override
    public Object b() {
        return getPhrase();
    }
}
