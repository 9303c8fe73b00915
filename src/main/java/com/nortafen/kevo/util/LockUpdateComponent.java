package com.nortafen.kevo.util;

import com.nortafen.kevo.bluetooth.BluetoothLockControllerFactory;
import com.nortafen.kevo.lockupdate.BluetoothUpdateFragment;
import com.nortafen.kevo.lockupdate.BluetoothUpdateFragmentInjectorFactory;
import com.nortafen.kevo.lockupdate.LockUpdateInjector;

/**
 * Injects BluetoothUpdateFragment with a Bluetooth lock controller built for the lock id and
 * listener given to the builder.
 */
final class LockUpdateComponent implements LockUpdateInjector {
    private javax.a.a_2<String> addressProvider;

    private javax.a.a_2<LockStateListener> lockStateListenerProvider;

    private javax.a.a_2<com.nortafen.kevo.bluetooth.BluetoothLockController>
            bluetoothControllerProvider;

    private a.a_2<com.nortafen.kevo.lockupdate.BluetoothUpdateFragment> lockUpdateInjector;

    private static final boolean assertionsOff;

    static {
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
        // The lock id and listener are fixed when the component is built, so another lock needs a
        // new component.
        this.addressProvider = a.a.c_2.a(builder.address);

        this.lockStateListenerProvider = a.a.c_2.a(builder.device);

        // The controller provider takes the address and listener providers as inputs, so those are
        // created first.
        this.bluetoothControllerProvider = a.a.a_2.a(
                BluetoothLockControllerFactory.create(
                        a.a.d.a(),
                        appComponent.contextProvider,
                        addressProvider,
                        lockStateListenerProvider));

        this.lockUpdateInjector = BluetoothUpdateFragmentInjectorFactory.create(
                bluetoothControllerProvider);
    }

    @Override
    public void injectMembers(BluetoothUpdateFragment instance) {
        lockUpdateInjector.a(instance);
    }
}
