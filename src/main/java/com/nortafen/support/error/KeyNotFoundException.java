/*
 * Checked exception declared by SecureDevice.loadKey and caught in DeviceProtocol.
 */
package com.nortafen.support.error;

public class KeyNotFoundException extends Exception {
}
