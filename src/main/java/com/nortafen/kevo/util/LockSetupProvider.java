/*
 * Dagger factory that builds a new LockSetupComponentBuilder around the AppComponent on each
 * get(). AppComponent exposes it through getDialogComponentBuilder.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.locksetup.DialogComponentBuilder;

import dagger.internal.Factory;

class LockSetupProvider implements Factory<DialogComponentBuilder> {

    final AppComponent appComponent;

    LockSetupProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public DialogComponentBuilder get() {
        return new LockSetupComponentBuilder(this.appComponent);
    }
}
