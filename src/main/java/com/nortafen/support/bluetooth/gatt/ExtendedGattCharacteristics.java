/*
 * Adds one more read-write characteristic to the four that GattCharacteristics registers on a
 * service.
 */
package com.nortafen.support.bluetooth.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class ExtendedGattCharacteristics extends GattCharacteristics {
    /**
     * Each instance creates its own characteristic object, just as the base class does for its
     * four.
     */
    private final BluetoothGattCharacteristic characteristic =
            new BluetoothGattCharacteristic(UUID.fromString("0000969-0000-1000-8000-00805F9B34FB"), BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

    @Override
    public void addCharacteristics(BluetoothGattService gattService) {
        // The base characteristics are added first, so this one comes last on the service.
        super.addCharacteristics(gattService);
        gattService.addCharacteristic(characteristic);
    }
}
