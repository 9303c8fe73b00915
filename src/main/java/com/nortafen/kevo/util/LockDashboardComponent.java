/*
 * Builds the provider graph for a LockDashboard fragment and injects it. The five values given to
 * the builder (icon mapper, lock id, name sink, state listener, dialog provider) are wrapped as
 * fixed-instance providers; the lock id then keys the Lock2 lookup, the LockDevice and the
 * Bluetooth controller, while the listener goes to both the device and controller factories. All
 * wiring happens once in the constructor, and injectMembers() only applies the stored injector.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.bluetooth.BluetoothLockController;
import com.nortafen.kevo.bluetooth.BluetoothLockControllerFactory;
import com.nortafen.kevo.lockdetail.dashboard.BluetoothWorkerProvider;
import com.nortafen.kevo.lockdetail.dashboard.DialogProvider;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboard;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardInjector;
import com.nortafen.kevo.lockdetail.dashboard.LockDashboardMembersInjector;
import com.nortafen.kevo.lockdetail.dashboard.LockNameSink;
import com.nortafen.kevo.lockdetail.dashboard.LockProvider;
import com.nortafen.kevo.lockdetail.dashboard.LockStatusSubscription;
import com.nortafen.kevo.lockdetail.dashboard.LockSubscriptionFactory;
import com.nortafen.kevo.util.icon.IconMapper;
import com.nortafen.lockstore.Lock2;

final class LockDashboardComponent implements LockDashboardInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.inject.Provider<IconMapper> lockStateProvider;
	private javax.inject.Provider<String> lockIdProvider;
	private javax.inject.Provider<Lock2> lockProvider;
	private javax.inject.Provider<LockNameSink> lockNameSinkProvider;
	private javax.inject.Provider<LockStatusSubscription> subscriptionProvider;
	private javax.inject.Provider<LockStateListener> listenerProvider;
	private javax.inject.Provider<LockDevice> lockDeviceProvider;
	private javax.inject.Provider<DialogProvider> dialogProvider;
	private javax.inject.Provider<BluetoothLockController> bluetoothControllerProvider;
	/**
	 * Supplies the controller as returned by the module's BluetoothWorkerProvider, which wraps the
	 * cached controller held in the field above.
	 */
	private javax.inject.Provider<BluetoothLockController> bluetoothWorkerProvider;
	private dagger.MembersInjector<LockDashboard> dashboardInjector;

	LockDashboardComponent(AppComponent appComponent, final LockDashboardComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	private void initialize(final LockDashboardComponentBuilder builder) {
		lockStateProvider = dagger.internal.InstanceFactory.create(builder.lockState);
		lockIdProvider = dagger.internal.InstanceFactory.create(builder.lockId);
		// Lock2 comes from the dashboard module using the app-wide network provider and the lock
		// id, and this provider is reused by the subscription and the injector below.
		lockProvider = LockProvider.create(builder.dashboardModule, component.networkProvider, lockIdProvider);
		lockNameSinkProvider = dagger.internal.InstanceFactory.create(builder.lockStatus);
		subscriptionProvider = LockSubscriptionFactory.create(lockNameSinkProvider, lockProvider);
		listenerProvider = dagger.internal.InstanceFactory.create(builder.lockInfo);
		lockDeviceProvider = LockDeviceFactory.create(dagger.internal.MembersInjectors.noOp(), component.contextProvider, lockIdProvider, listenerProvider);
		dialogProvider = dagger.internal.InstanceFactory.create(builder.lockCallback);
		// Unlike the LockDevice provider above, the controller is wrapped in DoubleCheck, so one
		// component creates at most one controller and hands the same one to every request.
		bluetoothControllerProvider = dagger.internal.DoubleCheck.provider(BluetoothLockControllerFactory.create(dagger.internal.MembersInjectors.noOp(), component.contextProvider, lockIdProvider, listenerProvider));
		bluetoothWorkerProvider = BluetoothWorkerProvider.create(builder.dashboardModule, bluetoothControllerProvider);
		// deviceInfoProvider is the only input here taken straight from AppComponent; every other
		// provider was built above.
		dashboardInjector = LockDashboardMembersInjector.create(lockStateProvider, lockProvider, subscriptionProvider, component.deviceInfoProvider, lockDeviceProvider, dialogProvider, bluetoothWorkerProvider);
	}

	@Override
	public void injectMembers(LockDashboard fragment) {
		dashboardInjector.injectMembers(fragment);
	}
}
