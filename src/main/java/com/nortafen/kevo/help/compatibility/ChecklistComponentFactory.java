/*
 * Produces the CompatibilityChecklistFragment by reading the Uri, the continue-button flag and the
 * residential fragment from their providers on each get call, then passing them to
 * ChecklistModule.provideComponent. Nothing is cached, so every call reads the providers again and
 * builds a new result.
 */
package com.nortafen.kevo.help.compatibility;

import android.net.Uri;

import com.nortafen.presentation.compatibility.CompatibilityChecklistFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ChecklistComponentFactory implements Factory {
    private final ChecklistModule module;

    public ChecklistComponentFactory(ChecklistModule module, Provider<Uri> uriProvider, Provider<Boolean> continueButtonProvider, Provider<AbstractResidentialChecklistFragment> fragmentProvider) {
        // These asserts run only when assertions are enabled, so a null argument is otherwise
        // stored and fails later, inside getComponent.
        assert module != null;
        this.module = module;
        assert uriProvider != null;
        this.uriProvider = uriProvider;
        assert continueButtonProvider != null;
        this.continueButtonProvider = continueButtonProvider;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }
    private final Provider<Uri> uriProvider;
    private final Provider<Boolean> continueButtonProvider;
    private final Provider<AbstractResidentialChecklistFragment> fragmentProvider;
    public CompatibilityChecklistFragment getComponent() {
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideComponent(uriProvider.get(), continueButtonProvider.get(), fragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation hook that returns this factory typed as a Factory of
     * CompatibilityChecklistFragment.
     */
    public static Factory<CompatibilityChecklistFragment> create(ChecklistModule module, Provider<Uri> uriProvider, Provider<Boolean> continueButtonProvider, Provider<AbstractResidentialChecklistFragment> fragmentProvider) {
        return new ChecklistComponentFactory(module, uriProvider, continueButtonProvider, fragmentProvider);
    }

    @Override
    public Object get() {
        return getComponent();
    }
}
