package com.nortafen.support.callback.event;

/**
 * Published when a firmware transfer has finished: the device, its new version and its name.
 */
public class ConfigEvent {
    private String deviceId;
    private String version;
    private String name;

    public ConfigEvent(String deviceId, String version, String name) {
        this.deviceId = deviceId;
        this.version = version;
        this.name = name;
    }
}
