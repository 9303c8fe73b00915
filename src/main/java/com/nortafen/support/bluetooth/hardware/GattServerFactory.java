/*
 * Creates the adapter wrapper and a GATT server bound to a given callback.
 */
package com.nortafen.support.bluetooth.hardware;

import com.nortafen.support.bluetooth.gatt.GattServerCallback;

public interface GattServerFactory {
    AdapterWrapper createAdapterWrapper();

    GattServer createGattServer(GattServerCallback callback);
}
