/*
 * A Dagger factory returning a new LockListComponentBuilder tied to the shared AppComponent each
 * time get() is called.
 */
package com.nortafen.kevo.util;


class LockListComponentProvider implements dagger.internal.Factory {

	final AppComponent appModule;

	LockListComponentProvider(AppComponent appComponent) {
		appModule = appComponent;
	}

	public com.nortafen.kevo.locklist.LockListComponentBuilder getPhrase() {
		return new LockListComponentBuilder(appModule);
	}

	@Override
	public Object get() {
		return getPhrase();
	}
}
