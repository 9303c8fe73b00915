/*
 * Builds hardware wrappers from the system BluetoothManager, falling back to wrappers around null
 * when no manager was obtained.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.nortafen.support.bluetooth.gatt.GattServerCallback;

public class GattServerFactoryImpl implements GattServerFactory {

    private BluetoothManager bluetoothManager;
    private Context appContext;

    public GattServerFactoryImpl(Context context) {
        if (context != null) {
            // openGattServer later receives this application context, not the context passed in.
            appContext = context.getApplicationContext();
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
    }

    @Override
    public AdapterWrapper createAdapterWrapper() {
        // A null context leaves the manager null, so both methods then return wrappers around null
        // rather than null itself.
        return bluetoothManager != null ? new AdapterWrapperImpl(bluetoothManager.getAdapter()) : new AdapterWrapperImpl(null);
    }

    @Override
    public GattServer createGattServer(GattServerCallback callback) {
        return bluetoothManager != null ?
                new GattServerImpl(bluetoothManager.openGattServer(appContext, callback)) :
                new GattServerImpl(null);
    }
}
