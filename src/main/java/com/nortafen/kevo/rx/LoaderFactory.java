/*
 * Supplies the Loader that LoaderCallbacksAdapter hands to LoaderManager whenever one must be
 * created.
 */
package com.nortafen.kevo.rx;

import android.support.v4.content.Loader;

public interface LoaderFactory<T> {
    Loader<T> createLoader();
}
