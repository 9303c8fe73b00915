/*
 * Creates GcmComponents without any caller input; the first getInjector() call fills in a default
 * DispatcherFactory, and each later call returns a new component sharing that same factory.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.util.notification.DispatcherFactory;
import com.nortafen.kevo.util.notification.InjectorComponent;
import com.nortafen.kevo.util.notification.NotificationServiceInjector;

final class GcmComponentBuilder implements InjectorComponent {

	final AppComponent component;
	DispatcherFactory module;

	GcmComponentBuilder(AppComponent appComponent) {
		component = appComponent;
	}

	@Override
	public NotificationServiceInjector getInjector() {
		if (module == null) {
			module = new DispatcherFactory();
		}
		return new GcmComponent(component, this);
	}
}
