/*
 * Keeps, per device address, the latest advertised value and the value last committed when the
 * device connected, and reports a change when the two differ. All map access is under the instance
 * lock; Java monitors are reentrant, so commit can lock again inside onDeviceConnected. A null
 * device maps to the null key, which HashMap accepts.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.BluetoothDevice;

import com.nortafen.support.bluetooth.gatt.GattConnectionListener;

import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public class DeviceChangeTracker implements GattConnectionListener {

    private HashMap<String, DeviceState> devices = new HashMap<>();


    private void commit(BluetoothDevice device) {
        synchronized (this) {
            DeviceState state = getState(device);
            if (state != null) {
                state.lastValue = state.value;
                devices.put(getAddress(device), state);
            }
        }
    }

    private String getAddress(BluetoothDevice device) {
        return device != null ? device.getAddress() : null;
    }

    private DeviceState getState(BluetoothDevice device) {
        return devices.get(getAddress(device));
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        synchronized (this) {
            commit(device);
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        synchronized (this) {
        }
    }

    public boolean hasChanged(BluetoothDevice device) {
        boolean hasChanged = false;
        synchronized (this) {
            DeviceState state = getState(device);
            // Example: recordValue(d, 5) on a new device gives lastValue 0 and value 5, so the
            // result is true. After onDeviceConnected commits, both are 5 and the result is false.
            // An unknown device gives false.
            if (state != null && state.lastValue != state.value) {
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    public void recordValue(BluetoothDevice device, int value) {
        DeviceState deviceState;

        synchronized (this) {
             deviceState = getState(device);
             if (deviceState == null) {
                deviceState = new DeviceState();
            }

            //A zero value resets the lastValue
            if(value == 0) {
                deviceState.lastValue = value;
            }
            deviceState.value = value;
            devices.put(getAddress(device), deviceState);
        }

    }
}
