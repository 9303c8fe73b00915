/*
 * Holds the WelcomeFragmentFactory for a MarketingComponent; getInjector() throws
 * IllegalStateException until one is set, and each call creates a new component sharing that
 * factory.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.fragments.welcome.MarketingActivityInjector;
import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactory;

final class MarketingComponentBuilder implements com.nortafen.kevo.fragments.welcome.MarketingComponent {

	final AppComponent component;

	WelcomeFragmentFactory module;

	MarketingComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public MarketingActivityInjector getInjector() {
		if (module == null) {
			throw new IllegalStateException(WelcomeFragmentFactory.class.getCanonicalName() + " must be set");
		}
		return new MarketingComponent(component, this);
	}

	@Override
	public com.nortafen.kevo.fragments.welcome.MarketingComponent setFragmentFactory(WelcomeFragmentFactory factory) {
		return setModule(factory);
	}

	/**
	 * setFragmentFactory forwards here; checkNotNull rejects null, so the field is either unset or
	 * non-null.
	 */
	public MarketingComponentBuilder setModule(WelcomeFragmentFactory module) {
		this.module = dagger.internal.Preconditions.checkNotNull(module);
		return this;
	}
}
