/*
 * Thrown when opening the GATT server or registering its services fails.
 */
package com.nortafen.support.bluetooth.exceptions;

public class BluetoothSetupException extends Exception {
    public BluetoothSetupException() {
        super("Unable to prepare Bluetooth for use.");
    }
}
