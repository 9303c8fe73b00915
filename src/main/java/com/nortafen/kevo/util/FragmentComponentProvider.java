/*
 * A Dagger factory whose get() returns a new LockListActivityComponentBuilder bound to the shared
 * AppComponent on every call, so builders are never shared between callers.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.ActivityComponent;

class FragmentComponentProvider implements dagger.internal.Factory {

	final AppComponent appModule;

	FragmentComponentProvider(AppComponent appComponent) {
		appModule = appComponent;
	}

	public ActivityComponent getPhrase() {
		return new LockListActivityComponentBuilder(appModule);
	}

	@Override
	public Object get() {
		return getPhrase();
	}
}
