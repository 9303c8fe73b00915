/*
 * Dagger factory that builds a new util-package WelcomeComponentBuilder around the AppComponent on
 * each get(). The result is returned as the activities-package type.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.WelcomeComponentBuilder;

import dagger.internal.Factory;

class SecondaryActivityProvider implements Factory<WelcomeComponentBuilder> {

    final AppComponent appComponent;

    SecondaryActivityProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public WelcomeComponentBuilder get() {
        return new com.nortafen.kevo.util.WelcomeComponentBuilder(this.appComponent);
    }
}
