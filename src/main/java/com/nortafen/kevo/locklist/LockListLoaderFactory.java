/*
 * Wraps the shared LoaderObservable, so each loadLocks(requestId) call observes a LockListLoader
 * under that id, passing the stored releaser and the flag true; LockListLoaderProvider reads the
 * context field to build the loader.
 */
package com.nortafen.kevo.locklist;

import android.content.Context;

import io.reactivex.Observable;

import com.nortafen.kevo.rx.LoaderObservable;
import com.nortafen.kevo.rx.Refreshable;

class LockListLoaderFactory
{

    private final LoaderObservable<LockListResult> loaders;
    final Context context;
    private final Refreshable releaser;

    LockListLoaderFactory(Context context, LoaderObservable<LockListResult> loaders, Refreshable releaser)
    {
        this.context = context;
        this.loaders = loaders;
        this.releaser = releaser;
    }

    public Observable<LockListResult> loadLocks(int requestId)
    {
        return loaders.observeLoader(requestId, new LockListLoaderProvider(this), releaser, true);
    }

}
