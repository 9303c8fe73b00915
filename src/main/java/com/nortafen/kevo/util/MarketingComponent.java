/*
 * Injects a MarketingActivity with the WelcomeFragmentFactory taken from a
 * MarketingComponentBuilder, which refuses to build until that factory is set.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.MarketingActivity;
import com.nortafen.kevo.activities.MarketingActivityMembersInjector;
import com.nortafen.kevo.fragments.welcome.MarketingActivityInjector;
import com.nortafen.kevo.fragments.welcome.WelcomeFragmentFactory;

final class MarketingComponent implements MarketingActivityInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.inject.Provider<WelcomeFragmentFactory> module;
	private dagger.MembersInjector<MarketingActivity> activityPresenter;

	MarketingComponent(AppComponent appComponent, final MarketingComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	private void initialize(final MarketingComponentBuilder builder) {
		// Wrapped as a fixed instance, so each activity injected by this component receives the
		// same factory object.
		module = dagger.internal.InstanceFactory.create(builder.module);
		activityPresenter = MarketingActivityMembersInjector.create(module);
	}

	@Override
	public void inject(MarketingActivity activity) {
		activityPresenter.injectMembers(activity);
	}
}
