/*
 * Fills LockDetailActivity's fragmentFactory field from a Provider when the activity is injected.
 */
package com.nortafen.kevo.lockdetail;

import com.nortafen.kevo.fragments.lockdetail.injection.SendEkeyIntentFactory;

public final class LockDetailMembersInjector implements dagger.MembersInjector<LockDetailActivity> {
    private final javax.inject.Provider<SendEkeyIntentFactory> fragmentProvider;

    public LockDetailMembersInjector(javax.inject.Provider<SendEkeyIntentFactory> fragmentProvider) {
        // The assert is checked only when assertions are enabled. Otherwise the provider is stored
        // as given.
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    public static dagger.MembersInjector<LockDetailActivity> create(javax.inject.Provider<SendEkeyIntentFactory> fragmentProvider) {
        return new LockDetailMembersInjector(fragmentProvider);
    }

    @Override
    public void injectMembers(LockDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Calls the provider once per injection. Whether that returns a new or a shared
            // factory depends on the provider.
            instance.fragmentFactory = this.fragmentProvider.get();
        }
    }
}
