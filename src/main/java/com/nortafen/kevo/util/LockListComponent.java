/*
 * Assembles the presenter and adapter a BaseLockListFragment needs and injects them. A
 * local-broadcast provider built from the app's resources feeds both the lock list gateway and the
 * status observable, while the caller's LoaderManager and Refreshable feed the gateway only. The
 * presenter combines the gateway, the status stream and the network provider; the adapter uses the
 * context and a module-supplied layout id.
 */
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
	private javax.inject.Provider<LocalBroadcastProvider> localBroadcastProvider;
	private javax.inject.Provider<android.support.v4.app.LoaderManager> fragmentManagerProvider;
	private javax.inject.Provider loaderObservableProvider;
	private javax.inject.Provider<Refreshable> jobStateProvider;
	private javax.inject.Provider gatewayProvider;
	private javax.inject.Provider<IntentFilter> statusFilterProvider;
	private javax.inject.Provider<io.reactivex.Observable<Intent>> statusObservableProvider;
	private javax.inject.Provider presenterProvider;
	private javax.inject.Provider<Integer> layoutIdProvider;
	private javax.inject.Provider adapterProvider;
	private dagger.MembersInjector<BaseLockListFragment> injector;

	LockListComponent(AppComponent appComponent, final LockListComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	/**
	 * Each line uses only fields set above it, and the gateway and status observable share the one
	 * localBroadcastProvider created first.
	 */
	private void initialize(final LockListComponentBuilder builder) {
		localBroadcastProvider = LocalBroadcastProviderFactory.create(component.resourcesProvider);
		fragmentManagerProvider = dagger.internal.InstanceFactory.create(builder.fragmentManager);
		loaderObservableProvider = LoaderObservableFactory.create(fragmentManagerProvider);
		jobStateProvider = dagger.internal.InstanceFactory.create(builder.jobState);
		gatewayProvider = LockListGatewayFactory.create(builder.module, localBroadcastProvider, loaderObservableProvider, component.contextProvider, jobStateProvider);
		statusFilterProvider = LockStatusFilterFactory.create(builder.module);
		// The status stream is an Observable of Intents built from the same broadcast provider and
		// the IntentFilter the module supplies.
		statusObservableProvider = LockStatusObservableFactory.create(builder.module, localBroadcastProvider, statusFilterProvider);
		presenterProvider = LockListPresenterFactory.create(gatewayProvider, statusObservableProvider, component.networkProvider);
		layoutIdProvider = LayoutIdFactory.create(builder.module);
		// The adapter gets a no-op members injector; it is built from the app context and the
		// module's layout id.
		adapterProvider = LockListAdapterFactory.create(dagger.internal.MembersInjectors.noOp(), component.contextProvider, layoutIdProvider);
		// The fragment receives only the presenter and the adapter; every other provider here
		// exists to build those two.
		injector = BaseLockListFragment_MembersInjector.create(presenterProvider, adapterProvider);
	}

	@Override
	public void inject(BaseLockListFragment fragment) {
		injector.injectMembers(fragment);
	}
}
