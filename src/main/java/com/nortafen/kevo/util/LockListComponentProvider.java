package com.nortafen.kevo.util;

import com.nortafen.kevo.locklist.LockListComponentBuilder2;

class LockListComponentProvider implements dagger.internal.Factory {

	final AppComponent appModule;

	LockListComponentProvider(AppComponent appComponent) {
		appModule = appComponent;
	}

	/**
	 * Returns a new LockListComponentBuilder on every call, so builder state is not shared between
	 * calls.
	 */
	public LockListComponentBuilder2 getPhrase() {
		return new LockListComponentBuilder(appModule);
	}

	@Override
	public Object get() {
		return getPhrase();
	}
}
