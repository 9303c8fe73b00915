/*
 * Holds the DialogFactory a LockSetupComponent needs; unlike builders that default their module,
 * this one has no default, so build() throws IllegalStateException unless setDialogFactory or
 * setModule was called with a non-null value.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.locksetup.DialogComponentBuilder;
import com.nortafen.kevo.locksetup.DialogFactory;
import com.nortafen.kevo.locksetup.ActivityInjector;

final class LockSetupComponentBuilder implements DialogComponentBuilder {

	final AppComponent component;

	DialogFactory module;

	LockSetupComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public ActivityInjector build() {
		if (module == null) {
			throw new IllegalStateException(DialogFactory.class.getCanonicalName() + " must be set");
		}
		return new LockSetupComponent(component, this);
	}

	@Override
	public DialogComponentBuilder setDialogFactory(DialogFactory dialogFactory) {
		return setModule(dialogFactory);
	}

	public LockSetupComponentBuilder setModule(DialogFactory module) {
		this.module = dagger.internal.Preconditions.checkNotNull(module);
		return this;
	}
}
