package com.nortafen.kevo.locklist;

import android.content.Context;

import com.nortafen.kevo.rx.LoaderObservable;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.kevo.rx.Refreshable;

/**
 * Builds a new LockListRepositoryImpl on each b() call, taking all four dependencies from their
 * providers at that moment.
 */
public final class LockListGatewayFactory implements a.a.b_2 {
    private final LockListModule module;
    private final javax.a.a_2<LocalBroadcastProvider> repositoryProvider;
    /**
     * Whatever the name says, this provider supplies the LoaderObservable, which is the second
     * argument to provideGateway.
     */
    private final javax.a.a_2<LoaderObservable<LockListResult>> filterProvider;
    private final javax.a.a_2<Context> contextProvider;
    /**
     * This provider supplies the Refreshable, which is the last argument to provideGateway.
     */
    private final javax.a.a_2<Refreshable> userProvider;

    public LockListGatewayFactory(LockListModule module, javax.a.a_2<LocalBroadcastProvider> repositoryProvider, javax.a.a_2<LoaderObservable<LockListResult>> filterProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<Refreshable> userProvider) {
        // The asserts check only when assertions are enabled, so null providers would otherwise
        // fail later, in provideGateway.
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

    public static a.a.b_2<LockListRepository> create(LockListModule module, javax.a.a_2<LocalBroadcastProvider> repositoryProvider, javax.a.a_2<LoaderObservable<LockListResult>> filterProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<Refreshable> userProvider) {
        return new LockListGatewayFactory(module, repositoryProvider, filterProvider, contextProvider, userProvider);
    }

    public LockListRepository provideGateway() {
        return a.a.f.a(module.provideGateway(repositoryProvider.b(), filterProvider.b(), contextProvider.b(), userProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideGateway();
    }
}
