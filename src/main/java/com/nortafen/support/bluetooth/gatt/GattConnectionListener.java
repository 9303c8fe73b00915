/*
 * Receives the connect and disconnect events that GattServerCallback relays for each device.
 */
package com.nortafen.support.bluetooth.gatt;

import android.bluetooth.BluetoothDevice;

public interface GattConnectionListener {
    void onDeviceConnected(BluetoothDevice device);
    void onDeviceDisconnected(BluetoothDevice device);
}
