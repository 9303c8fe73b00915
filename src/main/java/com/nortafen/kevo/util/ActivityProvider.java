/*
 * Dagger factory that builds a new util-package SplashComponentBuilder around the AppComponent on
 * each get(). The result is returned as the activities-package type.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.SplashComponentBuilder;

import dagger.internal.Factory;

class ActivityProvider implements Factory<SplashComponentBuilder> {

    final AppComponent appComponent;

    ActivityProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public SplashComponentBuilder get() {
        return new com.nortafen.kevo.util.SplashComponentBuilder(this.appComponent);
    }
}
