/*
 * A Dagger factory handing out a fresh LockDashboardComponentBuilder, bound to the shared
 * AppComponent, on each get() call, so no builder state carries over between callers.
 */
package com.nortafen.kevo.util;


class LockDashboardComponentProvider implements dagger.internal.Factory {

	final AppComponent appModule;

	LockDashboardComponentProvider(AppComponent appComponent) {
		appModule = appComponent;
	}

	public com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder getPhrase() {
		return new LockDashboardComponentBuilder(appModule);
	}

	@Override
	public Object get() {
		return getPhrase();
	}
}
