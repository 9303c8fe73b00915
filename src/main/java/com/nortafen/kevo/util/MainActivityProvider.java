/*
 * Dagger factory that builds a new util-package SecurityQuestionsComponentBuilder around the
 * AppComponent on each get(). The result is returned as the activities-package type.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.SecurityQuestionsComponentBuilder;

import dagger.internal.Factory;

class MainActivityProvider implements Factory<SecurityQuestionsComponentBuilder> {

    final AppComponent appComponent;

    MainActivityProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public SecurityQuestionsComponentBuilder get() {
        return new com.nortafen.kevo.util.SecurityQuestionsComponentBuilder(this.appComponent);
    }
}
