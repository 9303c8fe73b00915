/*
 * Collects the settings for an AppComponent: a Context must be given through withContext() or
 * setContext() before build(), while a missing AppModule is replaced with a new default.
 */
package com.nortafen.kevo.util;

import android.content.Context;

final class AppComponentBuilder implements AppComponentBuilder2 {

	AppModule appModule;
	Context context;

	@Override
	public AppComponent2 build() {
		if (appModule == null) {
			appModule = new AppModule();
		}
		// Context has no default, so build() stops here rather than passing a null to
		// AppComponent.
		if (context == null) {
			throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
		}
		return new AppComponent(this);
	}

	@Override
	public AppComponentBuilder2 withContext(Context context) {
		return setContext(context);
	}

	public AppComponentBuilder setContext(Context context) {
		this.context = dagger.internal.Preconditions.checkNotNull(context);
		return this;
	}
}
