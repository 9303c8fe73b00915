/*
 * Builds one primary GATT service with the given UUID and lets a characteristics container fill
 * it; getService returns that same service object on every call.
 */
package com.nortafen.support.bluetooth.gatt;

import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class GattServiceWrapper {
    private BluetoothGattService gattService;

    public GattServiceWrapper(GattCharacteristics characteristicsContainer, UUID serviceUuid) {
        gattService = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);

        // A null container yields a service with no characteristics.
        if (characteristicsContainer != null) {
            characteristicsContainer.addCharacteristics(gattService);
        }
    }

    public BluetoothGattService getService() {
        return gattService;
    }
}
