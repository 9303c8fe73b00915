/*
 * Collects the loader manager and the Refreshable for the lock list component; the fragment calls
 * both setters, then build(), then inject.
 */
package com.nortafen.kevo.locklist;

import android.support.v4.app.LoaderManager;

import com.nortafen.kevo.rx.Refreshable;

public interface LockListComponentBuilder {
    LockListComponentBuilder withFragmentManager(LoaderManager manager);
    LockListComponentBuilder withUserRepository(Refreshable refreshable);
    LockListFragmentInjector build();
}
