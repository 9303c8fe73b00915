/*
 * Reads the data Uri of the provided Intent through ChecklistModule.provideUri each time get is
 * called.
 */
package com.nortafen.kevo.help.compatibility;

import android.content.Intent;
import android.net.Uri;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class IntentUriFactory implements Factory {
    private final ChecklistModule module;

    public IntentUriFactory(ChecklistModule module, Provider<Intent> intentProvider) {
        assert module != null;
        this.module = module;
        assert intentProvider != null;
        this.intentProvider = intentProvider;
    }
    private final Provider<Intent> intentProvider;
    /**
     * There is no null check here, unlike the other two factories, so an Intent without a data Uri
     * yields null.
     */
    public Uri getUri() {
        return module.provideUri(intentProvider.get());
    }

    public static Factory<Uri> create(ChecklistModule module, Provider<Intent> intentProvider) {
        return new IntentUriFactory(module, intentProvider);
    }

    @Override
    public Object get() {
        return getUri();
    }
}
