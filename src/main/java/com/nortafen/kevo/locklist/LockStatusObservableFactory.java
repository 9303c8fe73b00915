/*
 * Dagger factory that turns LockListModule.provideStatusObservable into a provider of the lock
 * status broadcast stream, built from the broadcast provider and the status IntentFilter.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;
import android.content.IntentFilter;

import com.nortafen.kevo.rx.LocalBroadcastProvider;

/**
 * Each provideStatusObservable() call builds a new observable from the providers' current values, and nothing is cached.
 */
public final class LockStatusObservableFactory implements dagger.internal.Factory {
    private final LockListModule module;
    private final javax.inject.Provider<LocalBroadcastProvider> repositoryProvider;
    private final javax.inject.Provider<IntentFilter> filterProvider;

    /**
     * The asserts run only with Java assertions enabled, so without them a null argument is kept
     * until provideStatusObservable uses it.
     */
    public LockStatusObservableFactory(LockListModule module, javax.inject.Provider<LocalBroadcastProvider> repositoryProvider, javax.inject.Provider<IntentFilter> filterProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert filterProvider != null;
        this.filterProvider = filterProvider;
    }

    public static dagger.internal.Factory<io.reactivex.Observable<Intent>> create(LockListModule module, javax.inject.Provider<LocalBroadcastProvider> repositoryProvider, javax.inject.Provider<IntentFilter> filterProvider) {
        return new LockStatusObservableFactory(module, repositoryProvider, filterProvider);
    }

    public io.reactivex.Observable<Intent> provideStatusObservable() {
        // Both providers are read on each call, and a null observable from the module makes
        // checkNotNull throw with the given message.
        return dagger.internal.Preconditions.checkNotNull(module.provideStatusObservable(repositoryProvider.get(), filterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // Typed as Object for the raw Factory interface.
        return provideStatusObservable();
    }
}
