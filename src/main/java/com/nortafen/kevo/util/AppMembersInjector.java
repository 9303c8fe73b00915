/*
 * Injects the KevoApplication's accountManager field with a ConnectionManager taken from the
 * provider each time injectMembers runs.
 */
package com.nortafen.kevo.util;

import com.nortafen.apiandroidclient.ConnectionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<KevoApplication> {
    private final Provider<ConnectionManager> clientManagerProvider;

    public AppMembersInjector(Provider<ConnectionManager> clientManagerProvider) {
        assert clientManagerProvider != null;
        this.clientManagerProvider = clientManagerProvider;
    }

    public static MembersInjector<KevoApplication> addHandler(
            Provider<ConnectionManager> clientManagerProvider) {
        return new AppMembersInjector(clientManagerProvider);
    }

    @Override
    public void injectMembers(KevoApplication instance) {
        // A null target fails at once with an explicit message instead of a bare field-write
        // error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on each injection, so its own scoping decides whether instances
        // are shared.
        instance.accountManager = clientManagerProvider.get();
    }
}
