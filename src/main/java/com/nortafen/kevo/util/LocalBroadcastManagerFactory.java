/*
 * Supplies the LocalBroadcastManager for the Context from its provider, through
 * AppModule.provideLocalBroadcastManager, on each get(). The support library's getInstance keeps
 * one manager per process, so repeated calls hand back the same instance.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public LocalBroadcastManagerFactory(
            AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<LocalBroadcastManager> create(
            AppModule module, Provider<Context> contextProvider) {
        return new LocalBroadcastManagerFactory(module, contextProvider);
    }

    @Override
    public LocalBroadcastManager get() {
        // A null from the module method throws a NullPointerException carrying the message below
        // instead of reaching the injection site.
        return Preconditions.checkNotNull(module.provideLocalBroadcastManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
