/*
 * Injects a GcmIntentService with a NotificationDispatcher provider, built once in the constructor
 * from the builder's DispatcherFactory and the AppComponent's context provider; inject() only
 * applies the stored injector.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.network.GcmIntentService;
import com.nortafen.kevo.network.GcmIntentService_MembersInjector;
import com.nortafen.kevo.util.notification.DispatcherProvider_Factory;
import com.nortafen.kevo.util.notification.NotificationDispatcher;
import com.nortafen.kevo.util.notification.NotificationServiceInjector;

final class GcmComponent implements NotificationServiceInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.inject.Provider<NotificationDispatcher> module;
	private dagger.MembersInjector<GcmIntentService> service;

	GcmComponent(AppComponent appComponent, final GcmComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	private void initialize(final GcmComponentBuilder builder) {
		// builder.module is non-null here because GcmComponentBuilder.getInjector() creates a
		// default before constructing this component.
		module = DispatcherProvider_Factory.create(builder.module, component.contextProvider);
		service = GcmIntentService_MembersInjector.create(module);
	}

	@Override
	public void inject(GcmIntentService service) {
		this.service.injectMembers(service);
	}
}
