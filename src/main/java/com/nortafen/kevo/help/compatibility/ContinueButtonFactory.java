/*
 * Yields the continue-button flag on every get call by reading the provided Intent through
 * ChecklistModule.showContinueButton.
 */
package com.nortafen.kevo.help.compatibility;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ContinueButtonFactory implements Factory {
    private final ChecklistModule module;

    /**
     * Asserts run only with assertions enabled, so a null provider otherwise surfaces at get.
     */
    public ContinueButtonFactory(ChecklistModule module, Provider<Intent> intentProvider) {
        assert module != null;
        this.module = module;
        assert intentProvider != null;
        this.intentProvider = intentProvider;
    }
    private final Provider<Intent> intentProvider;
    public Boolean getContinueButton() {
        return Preconditions.checkNotNull(module.showContinueButton(intentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static hook that returns this factory typed as a Factory of Boolean.
     */
    public static Factory<Boolean> create(ChecklistModule module, Provider<Intent> intentProvider) {
        return new ContinueButtonFactory(module, intentProvider);
    }

    @Override
    public Object get() {
        return getContinueButton();
    }
}
