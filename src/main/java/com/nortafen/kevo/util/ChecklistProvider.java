/*
 * Dagger factory that builds a new CompatibilityComponentBuilder around the AppComponent on each
 * get(). AppComponent returns it from getChecklistComponentBuilder.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.help.compatibility.ChecklistComponentBuilder;

import dagger.internal.Factory;

class ChecklistProvider implements Factory<ChecklistComponentBuilder> {

    final AppComponent appComponent;

    ChecklistProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ChecklistComponentBuilder get() {
        return new CompatibilityComponentBuilder(appComponent);
    }
}
