/*
 * Combines a fetched DeviceStatus with a Bluetooth availability checker and reduces them, on
 * request, to one CompatibilityState.
 */
package com.nortafen.presentation;

import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.support.bluetooth.availability.Availability;
import com.nortafen.support.bluetooth.availability.AvailabilityChecker;

public final class DeviceCapabilities {
    private final DeviceStatus deviceStatus;
    private final AvailabilityChecker bleDevice;

    public final CompatibilityState getState() {
        // Availability is read on each getState call, not at construction.
        final Availability availability = bleDevice.getAvailability();
        final DeviceInfo deviceInfo = deviceStatus.getDeviceInfo();
        // Without device info the device is treated as limited
        final boolean limitedDevice = deviceInfo != null
                ? deviceInfo.hasUserVisibleLimitations()
                : true;
        final CompatibilityState result;
        // Checks run in order. A device without limitations whose Bluetooth is available is
        // COMPLETE even if the server was unreachable. Otherwise an unreachable server gives
        // UNKNOWN_SERVER, unknown Bluetooth gives UNKNOWN_BLUETOOTH, and anything else gives
        // PARTIAL. Example: null device info, server up and Bluetooth unavailable gives PARTIAL.
        if (!limitedDevice && Availability.AVAILABLE.equals(availability)) {
            result = CompatibilityState.COMPLETE;
        } else if (!deviceStatus.isServerAvailable()) {
            result = CompatibilityState.UNKNOWN_SERVER;
        } else if (Availability.UNKNOWN.equals(availability)) {
            result = CompatibilityState.UNKNOWN_BLUETOOTH;
        } else {
            result = CompatibilityState.PARTIAL;
        }
        return result;
    }

    public DeviceCapabilities(DeviceStatus deviceStatus, AvailabilityChecker bleDevice) {
        super();
        this.deviceStatus = deviceStatus;
        this.bleDevice = bleDevice;
    }
}
