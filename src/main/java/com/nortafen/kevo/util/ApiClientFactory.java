/*
 * Supplies the AccountSource by delegating each get() call to AppModule.provideApiClient, which
 * builds a new AccountProvider every time, and turns a null result into a NullPointerException.
 */
package com.nortafen.kevo.util;

import com.nortafen.apiandroidclient.AccountSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<AccountSource> {
    private final AppModule module;

    public ApiClientFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<AccountSource> create(AppModule module) {
        return new ApiClientFactory(module);
    }

    @Override
    public AccountSource get() {
        return Preconditions.checkNotNull(module.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
