package com.nortafen.kevo.locklist;

import android.content.Intent;
import android.content.IntentFilter;

import com.nortafen.kevo.rx.LocalBroadcastProvider;

/**
 * Each b() call builds a new observable from the providers' current values, and nothing is cached.
 */
public final class LockStatusObservableFactory implements a.a.b_2 {
    private final LockListModule module;
    private final javax.a.a_2<LocalBroadcastProvider> repositoryProvider;
    private final javax.a.a_2<IntentFilter> filterProvider;

    public LockStatusObservableFactory(LockListModule module, javax.a.a_2<LocalBroadcastProvider> repositoryProvider, javax.a.a_2<IntentFilter> filterProvider) {
        // assert only runs when assertions are enabled. Otherwise a null argument is stored as it
        // is.
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert filterProvider != null;
        this.filterProvider = filterProvider;
    }

    public static a.a.b_2<b.b.c_2<Intent>> create(LockListModule module, javax.a.a_2<LocalBroadcastProvider> repositoryProvider, javax.a.a_2<IntentFilter> filterProvider) {
        return new LockStatusObservableFactory(module, repositoryProvider, filterProvider);
    }

    public b.b.c_2<Intent> provideStatusObservable() {
        return a.a.f.a(module.provideStatusObservable(repositoryProvider.b(), filterProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideStatusObservable();
    }
}
