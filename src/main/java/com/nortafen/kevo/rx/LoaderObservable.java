/*
 * Turns a LoaderManager loader into an RxJava Observable of its results, by way of
 * LoaderOnSubscribe and LoaderCallbacksAdapter.
 */
package com.nortafen.kevo.rx;

import android.support.v4.app.LoaderManager;

import io.reactivex.Observable;

public class LoaderObservable<T> {

    final LoaderManager loaderManager;

    LoaderObservable(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    public Observable<T> observeLoader(int loaderId, LoaderFactory<T> loaderFactory,
                              Refreshable refreshCallback,
                              boolean forceLoad){
        // Nothing starts until subscription; each subscriber then triggers initLoader, or
        // restartLoader when forceLoad is true, for loaderId.
        return Observable.create(new LoaderOnSubscribe(this, loaderFactory, refreshCallback,
                forceLoad, loaderId));
    }
}
