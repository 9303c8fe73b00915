/*
 * Injects a SecurityQuestionsActivity with a LogoutHelper and an AccountRefresher, the latter
 * built from the AccountListener given to the builder. Providers are created once in the
 * constructor; inject() only applies the resulting injector.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.SecurityQuestionsActivity;
import com.nortafen.kevo.activities.SecurityQuestionsActivityMembersInjector;
import com.nortafen.kevo.activities.SecurityQuestionsInjector;
import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.network.LogoutHelper_Factory;

final class SecurityQuestionsComponent implements SecurityQuestionsInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.inject.Provider<LogoutHelper> networkService;
	private javax.inject.Provider<AccountListener> module;
	private javax.inject.Provider<AccountRefresher> presenter;
	private dagger.MembersInjector<SecurityQuestionsActivity> activityPresenter;

	SecurityQuestionsComponent(AppComponent appComponent, final SecurityQuestionsComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	private void initialize(final SecurityQuestionsComponentBuilder builder) {
		// SingleCheck makes this component create at most one LogoutHelper; MainActivityComponent
		// builds its own, so the two components do not share an instance.
		networkService = dagger.internal.SingleCheck.provider(LogoutHelper_Factory.create(component.contextProvider));
		module = dagger.internal.InstanceFactory.create(builder.module);
		// The AccountRefresher provider is not cached here, so each injection may get a new one
		// built around the same AccountListener.
		presenter = AccountRefresherFactory.create(module);
		activityPresenter = SecurityQuestionsActivityMembersInjector.create(networkService, presenter);
	}

	@Override
	public void injectSecurityQuestions(SecurityQuestionsActivity activity) {
		activityPresenter.injectMembers(activity);
	}
}
