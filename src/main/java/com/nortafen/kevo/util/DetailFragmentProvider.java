/*
 * Dagger factory that builds a new LockDetailComponentBuilder around the AppComponent on each
 * get(). The result is returned as LockDetailInjectorProvider.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.fragments.lockdetail.injection.LockDetailInjectorProvider;

import dagger.internal.Factory;

class DetailFragmentProvider implements Factory<LockDetailInjectorProvider> {

    final AppComponent appComponent;

    DetailFragmentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public LockDetailInjectorProvider get() {
        return new LockDetailComponentBuilder(this.appComponent);
    }
}
