/*
 * Bridges LoaderManager callbacks to one subscription's emitter. Loader creation goes to the
 * LoaderFactory, finished loads become onNext items, and a reset calls the Refreshable.
 */
package com.nortafen.kevo.rx;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import io.reactivex.ObservableEmitter;

class LoaderCallbacksAdapter implements LoaderManager.LoaderCallbacks {
    final LoaderOnSubscribe owner;
    final ObservableEmitter emitter;

    LoaderCallbacksAdapter(LoaderOnSubscribe owner, ObservableEmitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Each call asks the factory for a new Loader; LoaderManager calls this only when no
        // loader exists for the id or on a restart.
        return owner.loaderFactory.createLoader();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        owner.refresher.refresh();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader loader, Object data) {
        // Every finished load emits. This adapter never calls onComplete, so the stream stays
        // open.
        emitter.onNext(data);
    }
}
