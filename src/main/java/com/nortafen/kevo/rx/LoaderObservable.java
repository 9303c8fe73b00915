package com.nortafen.kevo.rx;

import android.support.v4.app.LoaderManager;

import b.b.c_2;

public class LoaderObservable<T> {

    final LoaderManager loaderManager;

    LoaderObservable(LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    /**
     * A forceLoad of true restarts the loader and drops its earlier data. False reuses an existing
     * loader with the same id.
     */
    public c_2<T> observeLoader(int loaderId, LoaderFactory<T> loaderFactory,
                              Refreshable refreshCallback,
                              boolean forceLoad){
        return c_2.a(new LoaderOnSubscribe(this, loaderFactory, refreshCallback,
                forceLoad, loaderId));
    }
}
