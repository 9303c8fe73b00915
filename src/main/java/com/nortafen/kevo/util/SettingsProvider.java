/*
 * Dagger factory that builds a new GcmComponentBuilder around the AppComponent on each get(). The
 * result is returned as InjectorComponent.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.util.notification.InjectorComponent;

import dagger.internal.Factory;

class SettingsProvider implements Factory<InjectorComponent> {

    final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public InjectorComponent get() {
        return new GcmComponentBuilder(this.appComponent);
    }
}
