/*
 * Thrown when the hardware advertiser is unavailable or advertising fails to start.
 */
package com.nortafen.support.bluetooth.exceptions;

public class DeviceFeatureUnavailableException extends Exception {
    public DeviceFeatureUnavailableException() {
        super("Device does not have required Bluetooth features available for use.");
    }
}
