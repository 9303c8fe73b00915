/*
 * Injects MainActivity with a LogoutHelper and the BaseLockListFragment held by a
 * LockListActivityComponentBuilder. Both providers are built once in the constructor, so the
 * fragment is captured at that moment.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.ActivityInjector;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.activities.MainActivity_MembersInjector;
import com.nortafen.kevo.locklist.BaseLockListFragment;
import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.network.LogoutHelper_Factory;

final class MainActivityComponent implements ActivityInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.inject.Provider<LogoutHelper> networkService;
	private javax.inject.Provider<BaseLockListFragment> fragmentProvider;
	private dagger.MembersInjector<MainActivity> activityPresenter;

	MainActivityComponent(AppComponent appComponent, final LockListActivityComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	private void initialize(final LockListActivityComponentBuilder builder) {
		// SingleCheck keeps the first LogoutHelper created, so all activities injected by this
		// component share one instance; that caching belongs to this component only, not the whole
		// app.
		networkService = dagger.internal.SingleCheck.provider(LogoutHelper_Factory.create(component.contextProvider));
		fragmentProvider = dagger.internal.InstanceFactory.create(builder.fragment);
		activityPresenter = MainActivity_MembersInjector.create(networkService, fragmentProvider);
	}

	@Override
	public void inject(MainActivity activity) {
		activityPresenter.injectMembers(activity);
	}
}
