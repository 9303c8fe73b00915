/*
 * Supplies the Resources of the Context drawn from its provider on each get(), through
 * AppModule.provideResources, which returns context.getResources().
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    /**
     * The asserts guard the arguments only when assertions are enabled.
     */
    public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<Resources> create(AppModule module, Provider<Context> contextProvider) {
        return new ResourcesFactory(module, contextProvider);
    }

    @Override
    public Resources get() {
        // A null Resources throws a NullPointerException with the message below rather than being
        // injected.
        return Preconditions.checkNotNull(
                module.provideResources(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
