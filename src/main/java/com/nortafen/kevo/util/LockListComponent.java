package com.nortafen.kevo.util;

import android.content.Intent;
import android.content.IntentFilter;

import com.nortafen.kevo.rx.LoaderObservableFactory;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.kevo.rx.LocalBroadcastProviderFactory;
import com.nortafen.kevo.rx.Refreshable;
import com.nortafen.kevo.locklist.BaseLockListFragment;
import com.nortafen.kevo.locklist.BaseLockListFragment_MembersInjector;
import com.nortafen.kevo.locklist.LayoutIdFactory;
import com.nortafen.kevo.locklist.LockListAdapterFactory;
import com.nortafen.kevo.locklist.LockListFragmentInjector;
import com.nortafen.kevo.locklist.LockListGatewayFactory;
import com.nortafen.kevo.locklist.LockListPresenterFactory;
import com.nortafen.kevo.locklist.LockStatusFilterFactory;
import com.nortafen.kevo.locklist.LockStatusObservableFactory;

final class LockListComponent implements LockListFragmentInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.a.a_2<LocalBroadcastProvider> localBroadcastProvider;
	private javax.a.a_2<android.support.v4.app.cd> fragmentManagerProvider;
	/**
	 * Several providers are raw types, so their element types are not checked here.
	 */
	private javax.a.a_2 loaderObservableProvider;
	private javax.a.a_2<Refreshable> jobStateProvider;
	private javax.a.a_2 gatewayProvider;
	private javax.a.a_2<IntentFilter> statusFilterProvider;
	private javax.a.a_2<b.b.c_2<Intent>> statusObservableProvider;
	private javax.a.a_2 presenterProvider;
	private javax.a.a_2<Integer> layoutIdProvider;
	private javax.a.a_2 adapterProvider;
	private a.a_2<BaseLockListFragment> injector;

	LockListComponent(AppComponent appComponent, final LockListComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	/**
	 * Each provider must be created before the factories that take it; reordering would pass null
	 * into a later create call.
	 */
	private void initialize(final LockListComponentBuilder builder) {
		// The broadcast provider is shared by the gateway and the status observable.
		localBroadcastProvider = LocalBroadcastProviderFactory.create(component.resourcesProvider);
		fragmentManagerProvider = a.a.c_2.a(builder.fragmentManager);
		loaderObservableProvider = LoaderObservableFactory.create(fragmentManagerProvider);
		jobStateProvider = a.a.c_2.a(builder.jobState);
		gatewayProvider = LockListGatewayFactory.create(builder.module, localBroadcastProvider, loaderObservableProvider, component.contextProvider, jobStateProvider);
		// The status filter must exist before the status observable that takes it.
		statusFilterProvider = LockStatusFilterFactory.create(builder.module);
		statusObservableProvider = LockStatusObservableFactory.create(builder.module, localBroadcastProvider, statusFilterProvider);
		// The presenter combines the gateway, the status observable and the app's network
		// provider.
		presenterProvider = LockListPresenterFactory.create(gatewayProvider, statusObservableProvider, component.networkProvider);
		layoutIdProvider = LayoutIdFactory.create(builder.module);
		// The adapter gets its layout id from the module through layoutIdProvider.
		adapterProvider = LockListAdapterFactory.create(a.a.d.a(), component.contextProvider, layoutIdProvider);
		injector = BaseLockListFragment_MembersInjector.create(presenterProvider, adapterProvider);
	}

	@Override
	public void inject(BaseLockListFragment fragment) {
		injector.a(fragment);
	}
}
