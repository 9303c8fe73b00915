/*
 * Collects the inputs for a CompatibilityComponent: the Intent and checklist fragment must be
 * given through intent()/fragment() or their setters, while a missing ChecklistModule defaults to
 * a new one. build() checks these and passes itself to the component, which reads its fields
 * directly.
 */
package com.nortafen.kevo.util;

import android.content.Intent;

import com.nortafen.kevo.help.compatibility.AbstractResidentialChecklistFragment;
import com.nortafen.kevo.help.compatibility.ChecklistComponent;
import com.nortafen.kevo.help.compatibility.ChecklistComponentBuilder;
import com.nortafen.kevo.help.compatibility.ChecklistModule;

final class CompatibilityComponentBuilder implements ChecklistComponentBuilder {

	final AppComponent component;
	ChecklistModule module;
	AbstractResidentialChecklistFragment request;
	Intent intent;

	CompatibilityComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public ChecklistComponent build() {
		if (module == null) {
			module = new ChecklistModule();
		}
		// Checked before the Intent, so when both are missing the error names the fragment type.
		if (request == null) {
			throw new IllegalStateException(AbstractResidentialChecklistFragment.class.getCanonicalName() + " must be set");
		}
		if (intent == null) {
			throw new IllegalStateException(Intent.class.getCanonicalName() + " must be set");
		}
		return new CompatibilityComponent(component, this);
	}

	@Override
	public ChecklistComponentBuilder intent(Intent intent) {
		return setIntent(intent);
	}

	@Override
	public ChecklistComponentBuilder fragment(AbstractResidentialChecklistFragment fragment) {
		return setRequest(fragment);
	}

	/**
	 * Both setters reject null at once through checkNotNull, so a field is null only if its setter
	 * was never called.
	 */
	public CompatibilityComponentBuilder setIntent(Intent intent) {
		this.intent = dagger.internal.Preconditions.checkNotNull(intent);
		return this;
	}

	public CompatibilityComponentBuilder setRequest(AbstractResidentialChecklistFragment request) {
		this.request = dagger.internal.Preconditions.checkNotNull(request);
		return this;
	}

}
