/*
 * Builds AccountRefresher instances for injection. Each getPhrase call creates a new refresher
 * around a listener fetched from the provider at that moment, and get simply delegates to it.
 */
package com.nortafen.kevo.util;

/**
 * A factory for AccountRefresher.
 */
public final class AccountRefresherFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AccountListener> provider;

    public AccountRefresherFactory(javax.inject.Provider<AccountListener> provider) {
        // Java assertions only run when they are enabled, so a null provider can pass here and
        // fail later in getPhrase.
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.internal.Factory<AccountRefresher> create(javax.inject.Provider<AccountListener> provider) {
        return new AccountRefresherFactory(provider);
    }

    public AccountRefresher getPhrase() {
        return new AccountRefresher(provider.get());
    }

    @Override
    public Object get() {
        return getPhrase();
    }
}
