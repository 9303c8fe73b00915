/*
 * Pairs a device name with a version string; the constructor takes the name first, and only the
 * version has a getter.
 */
package com.nortafen.support.callback.event;

public class DeviceInfoEvent {
    protected String version;
    protected String name;

    public DeviceInfoEvent(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
