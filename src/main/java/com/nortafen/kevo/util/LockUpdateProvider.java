/*
 * Dagger factory that builds a new LockUpdateComponentBuilder around the AppComponent on each
 * get(). AppComponent exposes it through getLockUpdateInjectorBuilder.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.lockupdate.LockUpdateInjectorBuilder;

import dagger.internal.Factory;

class LockUpdateProvider implements Factory<LockUpdateInjectorBuilder> {

    final AppComponent appComponent;

    LockUpdateProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public LockUpdateInjectorBuilder get() {
        return new LockUpdateComponentBuilder(this.appComponent);
    }
}
