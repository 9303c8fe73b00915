/*
 * Thrown when the adapter is disabled or the GATT server is not open.
 */
package com.nortafen.support.bluetooth.exceptions;

public class BluetoothNotReadyException extends Exception {
    public BluetoothNotReadyException() {
        super("Bluetooth is not ready for use.");
    }
}
