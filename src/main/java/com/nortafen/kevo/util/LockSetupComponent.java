/*
 * Injects a LockSetupActivity2 with the app-wide network and resources providers plus the
 * DialogFactory given to the builder, wiring the injector once in the constructor so inject() only
 * applies it.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.locksetup.DialogFactory;
import com.nortafen.kevo.locksetup.LockSetupActivity2;
import com.nortafen.kevo.locksetup.LockSetupActivityMembersInjector;
import com.nortafen.kevo.locksetup.ActivityInjector;

final class LockSetupComponent implements ActivityInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.inject.Provider<DialogFactory> module;
	private dagger.MembersInjector<LockSetupActivity2> presenter;

	LockSetupComponent(AppComponent appComponent, final LockSetupComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	private void initialize(final LockSetupComponentBuilder builder) {
		// The DialogFactory is wrapped as a fixed instance, so every activity injected by this
		// component gets the same object.
		module = dagger.internal.InstanceFactory.create(builder.module);
		presenter = LockSetupActivityMembersInjector.create(component.networkProvider, component.resourcesProvider, module);
	}

	@Override
	public void inject(LockSetupActivity2 activity) {
		presenter.injectMembers(activity);
	}
}
