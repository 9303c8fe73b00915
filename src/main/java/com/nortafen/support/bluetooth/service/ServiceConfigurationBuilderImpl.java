/*
 * Collects the six configuration properties in nullable fields and turns them into a
 * ServiceConfigurationValue once all are present. build names every unset property in one
 * IllegalStateException instead of failing on the first, and each call creates a new value object
 * holding the same references.
 */
package com.nortafen.support.bluetooth.service;

import com.nortafen.support.bluetooth.advertising.AdvertiseSettingsProvider;
import com.nortafen.support.bluetooth.foreground.NotificationConfig;
import com.nortafen.support.bluetooth.scan.ScanSettingsSpec;
import com.nortafen.support.bluetooth.session.ChannelProvider;

import java.util.List;
import java.util.UUID;

final class ServiceConfigurationBuilderImpl extends ServiceConfigurationBuilder {
    private ChannelProvider protocolMachineBuilder;
    private NotificationConfig notificationConfiguration;
    private ScanSettingsSpec scanSettingsBuilder;
    private AdvertiseSettingsProvider advertiseSettingsBuilder;
    private List<UUID> gattServiceUUIDs;
    /**
     * Boxed so that null can mean the flag was never set; a primitive false could not be told
     * apart from an explicit false.
     */
    private Boolean slowDevice;

    @Override
    public ServiceConfiguration build() {
        // Each missing property appends a space and its name; for example a builder from
        // createDefault with nothing else set fails with "Missing required properties:
        // protocolMachineBuilder notificationConfiguration scanSettingsBuilder
        // advertiseSettingsBuilder slowDevice".
        String missing = "";
        if (this.protocolMachineBuilder == null) {
            missing += " protocolMachineBuilder";
        }
        if (this.notificationConfiguration == null) {
            missing += " notificationConfiguration";
        }
        if (this.scanSettingsBuilder == null) {
            missing += " scanSettingsBuilder";
        }
        if (this.advertiseSettingsBuilder == null) {
            missing += " advertiseSettingsBuilder";
        }
        if (this.gattServiceUUIDs == null) {
            missing += " gattServiceUUIDs";
        }
        if (this.slowDevice == null) {
            missing += " slowDevice";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // slowDevice is unboxed here; the check above has already ruled out null.
        return new ServiceConfigurationValue(
                this.protocolMachineBuilder,
                this.notificationConfiguration,
                this.scanSettingsBuilder,
                this.advertiseSettingsBuilder,
                this.gattServiceUUIDs,
                this.slowDevice);
    }

    @Override
    public ServiceConfigurationBuilder setAdvertiseSettingsBuilder(
            AdvertiseSettingsProvider advertiseSettingsBuilder) {
        this.advertiseSettingsBuilder = advertiseSettingsBuilder;
        return this;
    }

    @Override
    public ServiceConfigurationBuilder setProtocolMachineBuilder(
            ChannelProvider protocolMachineBuilder) {
        this.protocolMachineBuilder = protocolMachineBuilder;
        return this;
    }

    @Override
    public ServiceConfigurationBuilder setScanSettingsBuilder(ScanSettingsSpec scanSettingsBuilder) {
        this.scanSettingsBuilder = scanSettingsBuilder;
        return this;
    }

    @Override
    public ServiceConfigurationBuilder setNotificationConfiguration(
            NotificationConfig notificationConfiguration) {
        this.notificationConfiguration = notificationConfiguration;
        return this;
    }

    @Override
    public ServiceConfigurationBuilder setGattServiceUUIDs(List<UUID> gattServiceUUIDs) {
        // Any setter given null leaves its property counted as missing at build; the list itself
        // is stored as given.
        this.gattServiceUUIDs = gattServiceUUIDs;
        return this;
    }

    @Override
    public ServiceConfigurationBuilder setSlowDevice(boolean slowDevice) {
        this.slowDevice = slowDevice;
        return this;
    }
}
