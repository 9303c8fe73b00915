/*
 * Defines four characteristics and their UUIDs for a GATT service, and adds them to a given
 * service. The UUIDs are public because GattServerCallback tells requests apart by comparing only
 * their upper 64 bits with these constants. Each instance creates its own characteristic objects.
 */
package com.nortafen.support.bluetooth.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

public class GattCharacteristics {
    /**
     * All four UUIDs share their lower 64 bits, so only the upper half tells them apart in the
     * callback's comparisons.
     */
    public static final UUID writeServiceUuid = UUID.fromString("00000979-0000-1000-8000-00805F9B34FB");
    public static final UUID readServiceUuid = UUID.fromString("00000989-0000-1000-8000-00805F9B34FB");
    public static final UUID notifyServiceUuid = UUID.fromString("00000999-0000-1000-8000-00805F9B34FB");
    public static final UUID statusServiceUuid = UUID.fromString("00000959-0000-1000-8000-00805F9B34FB");

    /**
     * Read-only; a read at offset 0 triggers pollStatus before the received data is returned.
     */
    private final BluetoothGattCharacteristic readCharacteristic =
            new BluetoothGattCharacteristic(readServiceUuid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);

    /**
     * Writes go to receiveChunk; a read at offset 0 triggers requestCounter.
     */
    private final BluetoothGattCharacteristic writeCharacteristic =
            new BluetoothGattCharacteristic(writeServiceUuid, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

    /**
     * Write-only: data written here is routed to receiveStatus by the callback.
     */
    private final BluetoothGattCharacteristic notifyCharacteristic =
            new BluetoothGattCharacteristic(notifyServiceUuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);

    /**
     * Writes go to receiveCommand, and reads resume after the bytes already sent since the last
     * write.
     */
    private final BluetoothGattCharacteristic statusCharacteristic =
            new BluetoothGattCharacteristic(statusServiceUuid, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

    /**
     * Adds the characteristics in a fixed order: read, write, notify, status.
     */
    public void addCharacteristics(BluetoothGattService gattService) {
        gattService.addCharacteristic(readCharacteristic);
        gattService.addCharacteristic(writeCharacteristic);
        gattService.addCharacteristic(notifyCharacteristic);
        gattService.addCharacteristic(statusCharacteristic);
    }
}
