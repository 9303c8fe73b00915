/*
 * Abstract set of values the Bluetooth service is set up with; instances come from
 * ServiceConfigurationBuilder.build, and the getters are package-private so only this package
 * reads them.
 */
package com.nortafen.support.bluetooth.service;

import com.nortafen.support.bluetooth.advertising.AdvertiseSettingsProvider;
import com.nortafen.support.bluetooth.foreground.NotificationConfig;
import com.nortafen.support.bluetooth.scan.ScanSettingsSpec;
import com.nortafen.support.bluetooth.session.ChannelProvider;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Collection of values used to initialize the Lock Service
 */
public abstract class ServiceConfiguration {
    /**
     * Presets only the GATT service list, to one fixed UUID in an immutable list; build still
     * throws until the other five properties are set.
     */
    public static ServiceConfigurationBuilder createDefault() {
        return new ServiceConfigurationBuilderImpl()
                .setGattServiceUUIDs(Collections.singletonList(UUID.fromString("21736b63-6f52-6863-6554-79654b696e55")));
    }

    abstract ChannelProvider getProtocolMachineBuilder();
    abstract NotificationConfig getNotificationConfiguration();
    abstract ScanSettingsSpec getScanSettingsBuilder();
    abstract AdvertiseSettingsProvider getAdvertiseSettingsBuilder();
    abstract List<UUID> getGattServiceUUIDs();

    abstract boolean isSlowDevice();
}
