/*
 * Decides, for each broadcast Intent, what the lock list stream emits: either a fresh lock load or
 * one fixed placeholder result.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;
import com.nortafen.kevo.R;

class ActionResponseMapper implements Function<Intent, Observable<LockListResult>>
{

    final LockListRepositoryImpl repository;
    final LockListLoaderFactory loader;

    ActionResponseMapper(LockListRepositoryImpl repository, LockListLoaderFactory loader)
    {
        this.repository = repository;
        this.loader = loader;
    }

    @Override
    public Observable<LockListResult> apply(Intent intent)
    {
        String action = intent.getAction();
        // The action must be non-null, since equals is called on it. A UserGetLocksRequest success
        // or fail both trigger loadLocks on the refresh loader id; any other action yields one
        // LockListResult built from -1, -1, null, null and false.
        return action.equals(UserGetLocksRequest.successAction) || action.equals(UserGetLocksRequest.failAction) ? loader.loadLocks(R.id.loader_lock_list_refresh) : Observable.just(new LockListResult(-1, -1, null, null, false));
    }
}
