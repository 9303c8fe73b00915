/*
 * Dagger factory that turns the module's provideGateway method into a provider of
 * LockListRepository. Each call reads the broadcast provider, the loader observable, the context
 * and the Refreshable from their providers and passes them to the module in that order.
 */
package com.nortafen.kevo.locklist;

import android.content.Context;

import com.nortafen.kevo.rx.LoaderObservable;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.kevo.rx.Refreshable;

/**
 * Builds a new LockListRepositoryImpl on each provideGateway() call, taking all four dependencies from their
 * providers at that moment.
 */
public final class LockListGatewayFactory implements dagger.internal.Factory {
    private final LockListModule module;
    private final javax.inject.Provider<LocalBroadcastProvider> repositoryProvider;
    private final javax.inject.Provider<LoaderObservable<LockListResult>> filterProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Refreshable> userProvider;

    /**
     * The asserts run only when Java assertions are enabled; without them, a null provider is
     * stored and fails later in provideGateway.
     */
    public LockListGatewayFactory(LockListModule module, javax.inject.Provider<LocalBroadcastProvider> repositoryProvider, javax.inject.Provider<LoaderObservable<LockListResult>> filterProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Refreshable> userProvider) {
        assert module != null;
        this.module = module;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert filterProvider != null;
        this.filterProvider = filterProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userProvider != null;
        this.userProvider = userProvider;
    }

    public static dagger.internal.Factory<LockListRepository> create(LockListModule module, javax.inject.Provider<LocalBroadcastProvider> repositoryProvider, javax.inject.Provider<LoaderObservable<LockListResult>> filterProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Refreshable> userProvider) {
        return new LockListGatewayFactory(module, repositoryProvider, filterProvider, contextProvider, userProvider);
    }

    public LockListRepository provideGateway() {
        // A null return from the module is not passed on: checkNotNull throws with the given
        // message instead.
        return dagger.internal.Preconditions.checkNotNull(module.provideGateway(repositoryProvider.get(), filterProvider.get(), contextProvider.get(), userProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        // The raw Factory interface makes get() return Object, so the repository comes back typed
        // as Object and callers cast it.
        return provideGateway();
    }
}
