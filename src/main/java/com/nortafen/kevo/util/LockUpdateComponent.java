/*
 * Injects BluetoothUpdateFragment with a Bluetooth lock controller built from the app context plus
 * the lock id and listener bound in LockUpdateComponentBuilder. initialize wires the bound
 * instances into the controller factory, and injectMembers hands that provider's controller to the
 * fragment.
 */
package com.nortafen.kevo.util;

import com.nortafen.kevo.bluetooth.BluetoothLockControllerFactory;
import com.nortafen.kevo.lockupdate.BluetoothUpdateFragment;
import com.nortafen.kevo.lockupdate.BluetoothUpdateFragmentInjectorFactory;
import com.nortafen.kevo.lockupdate.LockUpdateInjector;

final class LockUpdateComponent implements LockUpdateInjector {
    private javax.inject.Provider<String> addressProvider;

    private javax.inject.Provider<LockStateListener> lockStateListenerProvider;

    private javax.inject.Provider<com.nortafen.kevo.bluetooth.BluetoothLockController>
            bluetoothControllerProvider;

    private dagger.MembersInjector<com.nortafen.kevo.lockupdate.BluetoothUpdateFragment> lockUpdateInjector;

    private static final boolean assertionsOff;

    static {
        // AppComponent's assertion status decides whether a null builder is caught here in the
        // constructor or fails later in initialize.
        assertionsOff = !AppComponent.class.desiredAssertionStatus();
    }

    final AppComponent appComponent;

    LockUpdateComponent(final AppComponent component, LockUpdateComponentBuilder builder) {
        this.appComponent = component;
        if (!assertionsOff && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    private void initialize(LockUpdateComponentBuilder builder) {
        // Instance factories return the exact objects the builder holds; build has already
        // rejected unset values.
        this.addressProvider = dagger.internal.InstanceFactory.create(builder.address);

        this.lockStateListenerProvider = dagger.internal.InstanceFactory.create(builder.device);

        // DoubleCheck caches the first controller, so every fragment injected by this component
        // shares one controller for this lock; the no-op members injector means the controller
        // gets no field injection after construction.
        this.bluetoothControllerProvider = dagger.internal.DoubleCheck.provider(
                BluetoothLockControllerFactory.create(
                        dagger.internal.MembersInjectors.noOp(),
                        appComponent.contextProvider,
                        addressProvider,
                        lockStateListenerProvider));

        this.lockUpdateInjector = BluetoothUpdateFragmentInjectorFactory.create(
                bluetoothControllerProvider);
    }

    @Override
    public void injectMembers(BluetoothUpdateFragment instance) {
        lockUpdateInjector.injectMembers(instance);
    }
}
