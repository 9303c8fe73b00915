/*
 * Wires the checklist screen's dependencies and injects them into a CompatibilityActivity. The
 * constructor reads the intent, fragment and module from a CompatibilityComponentBuilder once,
 * builds a chain of providers from them, and stores a members injector; inject() only applies that
 * injector. The intent provider feeds both the Uri and Boolean providers, which together with the
 * fragment feed the CompatibilityChecklistFragment provider.
 */
package com.nortafen.kevo.util;

import android.content.Intent;
import android.net.Uri;

import com.nortafen.kevo.help.compatibility.AbstractResidentialChecklistFragment;
import com.nortafen.kevo.help.compatibility.ChecklistComponent;
import com.nortafen.kevo.help.compatibility.ChecklistComponentFactory;
import com.nortafen.kevo.help.compatibility.ContinueButtonFactory;
import com.nortafen.kevo.help.compatibility.IntentUriFactory;
import com.nortafen.presentation.compatibility.CompatibilityActivity;
import com.nortafen.presentation.compatibility.CompatibilityActivity_MembersInjector;
import com.nortafen.presentation.compatibility.CompatibilityChecklistFragment;

final class CompatibilityComponent implements ChecklistComponent {

	/**
	 * True when assertions are disabled for AppComponent's class, so the null-builder check in the
	 * constructor runs only when assertions are enabled.
	 */
	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.inject.Provider<Intent> intentProvider;
	private javax.inject.Provider<Uri> uriProvider;
	private javax.inject.Provider<Boolean> booleanProvider;
	private javax.inject.Provider<AbstractResidentialChecklistFragment> requestProvider;
	private javax.inject.Provider<CompatibilityChecklistFragment> presenterModule;
	private dagger.MembersInjector<CompatibilityActivity> presenter;

	CompatibilityComponent(AppComponent appComponent, final CompatibilityComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	/**
	 * Each provider is made from fields assigned above it, so reordering these lines would hand
	 * still-unset fields to the factories.
	 */
	private void initialize(final CompatibilityComponentBuilder builder) {
		intentProvider = dagger.internal.InstanceFactory.create(builder.intent);
		uriProvider = IntentUriFactory.create(builder.module, intentProvider);
		booleanProvider = ContinueButtonFactory.create(builder.module, intentProvider);
		requestProvider = dagger.internal.InstanceFactory.create(builder.request);
		presenterModule = ChecklistComponentFactory.create(builder.module, uriProvider, booleanProvider, requestProvider);
		// Besides the checklist fragment provider, the activity receives the app-wide
		// deviceInfoSupplier from the shared AppComponent.
		presenter = CompatibilityActivity_MembersInjector.create(presenterModule, component.deviceInfoSupplier);
	}

	@Override
	public void inject(CompatibilityActivity activity) {
		presenter.injectMembers(activity);
	}
}
