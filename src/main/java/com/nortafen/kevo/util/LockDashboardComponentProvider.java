package com.nortafen.kevo.util;

import com.nortafen.kevo.lockdetail.dashboard.LockDashboardComponentBuilder2;

class LockDashboardComponentProvider implements dagger.internal.Factory {

	final AppComponent appModule;

	LockDashboardComponentProvider(AppComponent appComponent) {
		appModule = appComponent;
	}

	/**
	 * A new builder per call, so inputs set for one lock do not carry over to another.
	 */
	public LockDashboardComponentBuilder2 getPhrase() {
		return new LockDashboardComponentBuilder(appModule);
	}

	@Override
	public Object get() {
		return getPhrase();
	}
}
