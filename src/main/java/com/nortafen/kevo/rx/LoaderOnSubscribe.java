/*
 * Runs on each subscription. It wraps the emitter in a LoaderCallbacksAdapter and starts the
 * loader through the owner's LoaderManager, and the adapter reaches the factory and refresher
 * through this object's fields.
 */
package com.nortafen.kevo.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class LoaderOnSubscribe implements ObservableOnSubscribe {
    final LoaderObservable owner;
    final LoaderFactory loaderFactory;
    final Refreshable refresher;
    final boolean restart;
    final int loaderId;

    LoaderOnSubscribe(LoaderObservable owner, LoaderFactory loaderFactory,
                      Refreshable refreshCallback,
                      boolean restart, int loaderId) {
        this.owner = owner;
        this.loaderFactory = loaderFactory;
        this.refresher = refreshCallback;
        this.restart = restart;
        this.loaderId = loaderId;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        LoaderCallbacksAdapter adapter = new LoaderCallbacksAdapter(this, emitter);
        // restartLoader discards any existing loader with this id and builds a new one, while
        // initLoader reuses an existing loader and redelivers its data if it has loaded already.
        // Both pass null args, since the factory takes none.
        if (restart) {
            owner.loaderManager.restartLoader(loaderId, null, adapter);
        } else {
            owner.loaderManager.initLoader(loaderId, null, adapter);
        }
    }
}
