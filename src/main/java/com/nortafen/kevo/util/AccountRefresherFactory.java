package com.nortafen.kevo.util;

/**
 * A factory for AccountRefresher.
 */
public final class AccountRefresherFactory implements a.a.b_2 {
    private final javax.a.a_2<AccountListener> provider;

    public AccountRefresherFactory(javax.a.a_2<AccountListener> provider) {
        // Checked only when assertions are enabled.
        assert provider != null;
        this.provider = provider;
    }

    public static a.a.b_2<AccountRefresher> create(javax.a.a_2<AccountListener> provider) {
        return new AccountRefresherFactory(provider);
    }

    /**
     * Builds a new AccountRefresher on every call, with a listener taken fresh from the provider.
     */
    public AccountRefresher getPhrase() {
        return new AccountRefresher(provider.b());
    }

    @Override
    public Object b() {
        return getPhrase();
    }
}
