/*
 * Supplies a KeyValueStore on each get() by passing the provided Context to
 * AppModule.provideStorage, which builds a new SharedPrefsUserStore on every call.
 */
package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.lockstore.KeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<KeyValueStore> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public StorageFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<KeyValueStore> create(
            AppModule module, Provider<Context> contextProvider) {
        return new StorageFactory(module, contextProvider);
    }

    @Override
    public KeyValueStore get() {
        // A null store throws a NullPointerException with the message below, the same check the
        // sibling factories use.
        return Preconditions.checkNotNull(module.provideStorage(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
