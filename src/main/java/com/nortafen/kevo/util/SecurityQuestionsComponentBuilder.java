/*
 * Holds the AccountListener a SecurityQuestionsComponent needs; build() throws
 * IllegalStateException until setModule supplies one, and setModule2 rejects null immediately.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.activities.SecurityQuestionsInjector;

final class SecurityQuestionsComponentBuilder implements com.nortafen.kevo.activities.SecurityQuestionsComponentBuilder {

	final AppComponent component;
	AccountListener module;

	SecurityQuestionsComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public SecurityQuestionsInjector build() {
		if (module == null) {
			throw new IllegalStateException(AccountListener.class.getCanonicalName() + " must be set");
		}
		return new SecurityQuestionsComponent(component, this);
	}

	@Override
	public com.nortafen.kevo.activities.SecurityQuestionsComponentBuilder setModule(AccountListener module) {
		// setModule2 is a separate name because a second setModule(AccountListener) returning this
		// class would clash with the overriding one.
		return setModule2(module);
	}

	public SecurityQuestionsComponentBuilder setModule2(AccountListener module) {
		this.module = dagger.internal.Preconditions.checkNotNull(module);
		return this;
	}
}
