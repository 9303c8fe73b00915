/*
 * Dagger factory over LockListModule.createStatusFilter, which matches the two lock status change
 * broadcasts. A null from the module makes checkNotNull throw, and get() returns the filter typed
 * as Object for the raw Factory interface.
 */
package com.nortafen.kevo.locklist;

import android.content.IntentFilter;

/**
 * Every provideStatusFilter() builds a new IntentFilter through the module, so callers never share one instance.
 */
public final class LockStatusFilterFactory implements dagger.internal.Factory {
    private final LockListModule module;

    public LockStatusFilterFactory(LockListModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<IntentFilter> create(LockListModule module) {
        return new LockStatusFilterFactory(module);
    }

    public IntentFilter provideStatusFilter() {
        return dagger.internal.Preconditions.checkNotNull(module.createStatusFilter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideStatusFilter();
    }
}
