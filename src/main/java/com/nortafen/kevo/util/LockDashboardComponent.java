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
import com.nortafen.model.Lock;

final class LockDashboardComponent implements LockDashboardInjector {

	private static final boolean assertionsOff = !AppComponent.class.desiredAssertionStatus();
	final AppComponent component;
	private javax.a.a_2<IconMapper> lockStateProvider;
	private javax.a.a_2<String> lockIdProvider;
	private javax.a.a_2<Lock> lockProvider;
	private javax.a.a_2<LockNameSink> lockNameSinkProvider;
	private javax.a.a_2<LockStatusSubscription> subscriptionProvider;
	private javax.a.a_2<LockStateListener> listenerProvider;
	private javax.a.a_2<LockDevice> lockDeviceProvider;
	private javax.a.a_2<DialogProvider> dialogProvider;
	private javax.a.a_2<BluetoothLockController> bluetoothControllerProvider;
	private javax.a.a_2<BluetoothLockController> bluetoothWorkerProvider;
	private a.a_2<LockDashboard> dashboardInjector;

	LockDashboardComponent(AppComponent appComponent, final LockDashboardComponentBuilder builder) {
		component = appComponent;
		if (!assertionsOff && builder == null) {
			throw new AssertionError();
		}
		initialize(builder);
	}

	/**
	 * Providers are created in dependency order; moving a line above a provider it takes would
	 * pass null into that factory.
	 */
	private void initialize(final LockDashboardComponentBuilder builder) {
		lockStateProvider = a.a.c_2.a(builder.lockState);
		lockIdProvider = a.a.c_2.a(builder.lockId);
		// The lock, device and Bluetooth providers are all built from the same lock id provider.
		lockProvider = LockProvider.create(builder.dashboardModule, component.networkProvider, lockIdProvider);
		lockNameSinkProvider = a.a.c_2.a(builder.lockStatus);
		subscriptionProvider = LockSubscriptionFactory.create(lockNameSinkProvider, lockProvider);
		listenerProvider = a.a.c_2.a(builder.lockInfo);
		// The device and Bluetooth controller providers take the same context, lock id and
		// listener inputs.
		lockDeviceProvider = LockDeviceFactory.create(a.a.d.a(), component.contextProvider, lockIdProvider, listenerProvider);
		dialogProvider = a.a.c_2.a(builder.lockCallback);
		bluetoothControllerProvider = a.a.a_2.a(BluetoothLockControllerFactory.create(a.a.d.a(), component.contextProvider, lockIdProvider, listenerProvider));
		// Despite its name, this provider yields a BluetoothLockController derived from the
		// controller provider above.
		bluetoothWorkerProvider = BluetoothWorkerProvider.create(builder.dashboardModule, bluetoothControllerProvider);
		// The lock provider reaches the fragment both directly and through the subscription
		// provider.
		dashboardInjector = LockDashboardMembersInjector.create(lockStateProvider, lockProvider, subscriptionProvider, component.deviceInfoProvider, lockDeviceProvider, dialogProvider, bluetoothWorkerProvider);
	}

	@Override
	public void injectMembers(LockDashboard fragment) {
		dashboardInjector.a(fragment);
	}
}
