/*
 * Supplies a ConnectionManager on each get() by reading a Context from its provider and passing it
 * to AppModule.provideClientManager, which returns ConnectionManager.getInstance for that context.
 */
package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.apiandroidclient.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientManagerFactory implements Factory<ConnectionManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public ClientManagerFactory(AppModule module, Provider<Context> contextProvider) {
        // The asserts check arguments only when the runtime has assertions enabled; otherwise a
        // null module or provider surfaces later as a NullPointerException in get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ConnectionManager> create(
            AppModule module, Provider<Context> contextProvider) {
        return new ClientManagerFactory(module, contextProvider);
    }

    @Override
    public ConnectionManager get() {
        return Preconditions.checkNotNull(module.provideClientManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
