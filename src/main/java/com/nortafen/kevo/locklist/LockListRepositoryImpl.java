/*
 * Builds the lock list's reactive sources on top of local broadcasts. observeLocks sends a
 * RegisterGcmRequest on subscribe and merges an initial loader-backed load with reloads fired by
 * each UserGetLocksRequest success or fail broadcast. observeConnection sends a request on
 * subscribe and turns the reply broadcast into a Boolean, and observeStatusUpdates turns each
 * status-change broadcast into a bare signal. The helpers that send requests read the context
 * through this instance.
 */
package com.nortafen.kevo.locklist;

import android.content.Context;
import android.content.IntentFilter;

import io.reactivex.Observable;

import com.nortafen.apiandroidclient.broadcasts.LockVerifyPermissionRequest;
import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.rx.LoaderObservable;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.kevo.rx.ModuleSingleton;
import com.nortafen.kevo.rx.Refreshable;

class LockListRepositoryImpl implements LockListRepository
{

    final private LocalBroadcastProvider broadcasts;
    private final LoaderObservable<LockListResult> loaders;
    final Context context;
    private final IntentFilter filter;
    private final Refreshable releaser;

    LockListRepositoryImpl(LocalBroadcastProvider broadcasts, LoaderObservable<LockListResult> loaders, Context context, Refreshable releaser)
    {
        this.broadcasts = broadcasts;
        this.loaders = loaders;
        this.context = context;
        // The filter is built once here and shared by every observeLocks call; it admits only the
        // two UserGetLocksRequest actions.
        filter = new IntentFilter();
        filter.addAction(UserGetLocksRequest.failAction);
        filter.addAction(UserGetLocksRequest.successAction);
        this.releaser = releaser;
    }

    @Override
    public Observable<LockListResult> observeLocks()
    {
        // A new loader factory per call, shared by the initial load below and the reloads from
        // ActionResponseMapper, so both use the same loaders and releaser.
        LockListLoaderFactory loaderFactory = new LockListLoaderFactory(context, loaders, releaser);
        return broadcasts.observe(filter)
                .doOnSubscribe(new StartLoadConsumer(this))
                .flatMap(new ActionResponseMapper(this, loaderFactory))
                .mergeWith(loaderFactory.loadLocks(R.id.loader_lock_list));
    }

    @Override
    public Observable<Boolean> observeConnection(String id, String data)
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LockVerifyPermissionRequest.successAction);
        filter.addAction(LockVerifyPermissionRequest.failAction);
        filter.addAction("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST");
        // LockRequestSender sends an EkeyExpiredRequest built from id and data. Each matched
        // broadcast is then reduced to its action, and only successAction maps to true.
        return broadcasts.observe(filter)
                .doOnSubscribe(new LockRequestSender(this, id, data))
                .map(new ActionExtractor(this))
                .map(new ActionEqualsPredicate(this));
    }

    @Override
    public Observable<ModuleSingleton> observeStatusUpdates()
    {
        // Only the success action is observed, and StatusMapper discards the Intent, so
        // subscribers cannot tell which lock changed.
        return broadcasts.observe(new IntentFilter("com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST"))
                .map(new StatusMapper(this));
    }

}
