package com.nortafen.kevo.lockdetail;

import com.nortafen.kevo.fragments.lockdetail.injection.SendEkeyIntentFactory;

/**
 * Fills fragmentFactory on LockDetailActivity from the provider.
 */
public final class LockDetailMembersInjector implements a.a_2<LockDetailActivity> {
    private final javax.a.a_2<SendEkeyIntentFactory> fragmentProvider;

    public LockDetailMembersInjector(javax.a.a_2<SendEkeyIntentFactory> fragmentProvider) {
        // Only checked when Java assertions are enabled.
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    public static a.a_2<LockDetailActivity> create(javax.a.a_2<SendEkeyIntentFactory> fragmentProvider) {
        return new LockDetailMembersInjector(fragmentProvider);
    }

    @Override
    public void a(LockDetailActivity instance) {
        // A null target fails fast instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.fragmentFactory = this.fragmentProvider.b();
        }
    }
}
