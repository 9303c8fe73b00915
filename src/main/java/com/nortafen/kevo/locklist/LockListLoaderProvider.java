/*
 * Supplies a new LockListLoader, built with the owning factory's context, each time createLoader
 * is called.
 */
package com.nortafen.kevo.locklist;

import android.support.v4.content.Loader;

import com.nortafen.kevo.rx.LoaderFactory;

class LockListLoaderProvider implements LoaderFactory<LockListResult>
{

    final LockListLoaderFactory owner;

    LockListLoaderProvider(LockListLoaderFactory owner)
    {
        this.owner = owner;
    }

    @Override
    public Loader<LockListResult> createLoader()
    {
        return new LockListLoader(owner.context);
    }
}
