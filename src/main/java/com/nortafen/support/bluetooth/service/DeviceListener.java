/*
 * Reports GATT connections back to a BluetoothController: on connect it stores the device through
 * setConnectedDevice, while disconnects are ignored, so the last connected device stays recorded.
 */
package com.nortafen.support.bluetooth.service;

import android.bluetooth.BluetoothDevice;

import com.nortafen.support.bluetooth.gatt.GattConnectionListener;

/**
 * Gotta react to our connecting and disconnecting devices.
 */
@SuppressWarnings("NullableProblems")
final class DeviceListener implements GattConnectionListener {
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        controller.setConnectedDevice(device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
    }

    /**
     * Variables
     */
    final BluetoothController controller;

    /**
     * Constructor
     */
    public DeviceListener(final BluetoothController controller){
        this.controller = controller;
    }
}
