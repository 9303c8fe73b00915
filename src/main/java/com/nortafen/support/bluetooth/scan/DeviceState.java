/*
 * Per-device latest and committed values, both starting at 0.
 */
package com.nortafen.support.bluetooth.scan;

@SuppressWarnings("WeakerAccess")
class DeviceState {
    int lastValue = 0;
    int value = 0;
}
