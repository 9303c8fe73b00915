/*
 * Fluent builder contract for ServiceConfiguration: each setter returns a builder so calls can be
 * chained, and build produces the configuration. ServiceConfiguration.createDefault returns the
 * package's implementation with the GATT service UUIDs already set; the other properties,
 * including slowDevice, still have to be set before build.
 */
package com.nortafen.support.bluetooth.service;

import com.nortafen.support.bluetooth.advertising.AdvertiseSettingsProvider;
import com.nortafen.support.bluetooth.foreground.NotificationConfig;
import com.nortafen.support.bluetooth.scan.ScanSettingsSpec;
import com.nortafen.support.bluetooth.session.ChannelProvider;

import java.util.List;
import java.util.UUID;

public abstract class ServiceConfigurationBuilder {
    public abstract ServiceConfiguration build();
    public abstract ServiceConfigurationBuilder setAdvertiseSettingsBuilder(
            AdvertiseSettingsProvider advertiseSettingsBuilder);
    public abstract ServiceConfigurationBuilder setProtocolMachineBuilder(
            ChannelProvider protocolMachineBuilder);
    public abstract ServiceConfigurationBuilder setScanSettingsBuilder(
            ScanSettingsSpec scanSettingsBuilder);
    public abstract ServiceConfigurationBuilder setNotificationConfiguration(
            NotificationConfig notificationConfiguration);
    public abstract ServiceConfigurationBuilder setGattServiceUUIDs(List<UUID> gattServiceUUIDs);
    public abstract ServiceConfigurationBuilder setSlowDevice(boolean slowDevice);

}
