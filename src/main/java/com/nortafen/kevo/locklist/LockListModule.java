/*
 * Supplies the lock list's bindings: a fixed layout id, the status broadcast filter and
 * observable, and the LockListRepositoryImpl gateway.
 */
package com.nortafen.kevo.locklist;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

import com.nortafen.kevo.rx.LoaderObservable;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.kevo.rx.Refreshable;

public class LockListModule {
    public LockListModule() {
    }

    /**
     * Returns the same constant on every call.
     */
    int provideLayoutId() {
        return 2130968729;
    }

    /**
     * The returned stream carries the intents that localBroadcastProvider delivers for the given
     * filter.
     */
    Observable<Intent> provideStatusObservable(LocalBroadcastProvider localBroadcastProvider,
                                                         IntentFilter filter) {
        return localBroadcastProvider.observe(filter);
    }

    LockListRepository provideGateway(LocalBroadcastProvider localBroadcastProvider,
                                      LoaderObservable<LockListResult> loaderObservable,
                                      Context context,
                                      Refreshable refreshable) {
        return new LockListRepositoryImpl(localBroadcastProvider, loaderObservable, context, refreshable);
    }

    /**
     * Matches the two lock status change broadcasts, success and failure; the presenter reloads on
     * either after a two-second delay.
     */
    IntentFilter createStatusFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST");
        filter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_FAIL_BROADCAST");
        return filter;
    }
}
