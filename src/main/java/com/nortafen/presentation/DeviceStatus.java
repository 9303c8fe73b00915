/*
 * Result of a device status lookup: whether the server answered, and the device info it returned.
 * The info may be null, and DeviceCapabilities then treats the device as limited.
 */
package com.nortafen.presentation;

import com.nortafen.apiandroidclient.model.DeviceInfo;

public final class DeviceStatus {
    private boolean serverAvailable;
    private DeviceInfo deviceInfo;

    public final boolean isServerAvailable() {
        return this.serverAvailable;
    }

    public final DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public DeviceStatus(boolean serverAvailable, DeviceInfo deviceInfo) {
        super();
        this.serverAvailable = serverAvailable;
        this.deviceInfo = deviceInfo;
    }
}
