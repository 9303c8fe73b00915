/*
 * Supplies a LockManager on each get() by pulling a Context and an AccountSource from their
 * providers and passing both to AppModule.provideLockManager, which calls LockManager.getInstance.
 */
package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.lockstore.LockManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LockManagerFactory implements Factory<LockManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    /**
     * Queried afresh on every get(), so how often an AccountSource is created depends on this
     * provider's scoping.
     */
    private final Provider<AccountSource> apiClientProvider;

    public LockManagerFactory(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<AccountSource> apiClientProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
    }

    public static Factory<LockManager> create(
            AppModule module,
            Provider<Context> contextProvider,
            Provider<AccountSource> apiClientProvider) {
        return new LockManagerFactory(module, contextProvider, apiClientProvider);
    }

    @Override
    public LockManager get() {
        // Both providers are resolved before getInstance runs; a null LockManager throws a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideLockManager(contextProvider.get(), apiClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
