/*
 * Holds a finished configuration as final fields, compares equal to any ServiceConfiguration whose
 * getters return equal values, and hashes those same fields so equal objects hash alike. The
 * fields are references passed in by the builder, so a mutable object such as the UUID list can
 * still change after construction.
 */
package com.nortafen.support.bluetooth.service;

import com.nortafen.support.bluetooth.advertising.AdvertiseSettingsProvider;
import com.nortafen.support.bluetooth.foreground.NotificationConfig;
import com.nortafen.support.bluetooth.scan.ScanSettingsSpec;
import com.nortafen.support.bluetooth.session.ChannelProvider;

import java.util.List;
import java.util.UUID;

/* Immutable values needed to set up the service */
final class ServiceConfigurationValue extends ServiceConfiguration {
    private final ChannelProvider protocolMachineBuilder;
    private final NotificationConfig notificationConfiguration;
    private final ScanSettingsSpec scanSettingsBuilder;
    private final AdvertiseSettingsProvider advertiseSettingsBuilder;
    private final List<UUID> gattServiceUUIDs;
    private final boolean slowDevice;

    /**
     * ServiceConfigurationBuilderImpl.build calls this only after checking that no argument is
     * null, which equals and hashCode rely on since they call methods on every field.
     */
    ServiceConfigurationValue(ChannelProvider protocolMachineBuilder, NotificationConfig notificationConfiguration, ScanSettingsSpec scanSettingsBuilder, AdvertiseSettingsProvider advertiseSettingsBuilder, List<UUID> gattServiceUUIDs, boolean slowDevice) {
        this.protocolMachineBuilder = protocolMachineBuilder;
        this.notificationConfiguration = notificationConfiguration;
        this.scanSettingsBuilder = scanSettingsBuilder;
        this.advertiseSettingsBuilder = advertiseSettingsBuilder;
        this.gattServiceUUIDs = gattServiceUUIDs;
        this.slowDevice = slowDevice;
    }

    @Override
    ChannelProvider getProtocolMachineBuilder() {
        return protocolMachineBuilder;
    }

    @Override
    NotificationConfig getNotificationConfiguration() {
        return notificationConfiguration;
    }

    @Override
    ScanSettingsSpec getScanSettingsBuilder() {
        return scanSettingsBuilder;
    }

    @Override
    AdvertiseSettingsProvider getAdvertiseSettingsBuilder() {
        return advertiseSettingsBuilder;
    }

    @Override
    List<UUID> getGattServiceUUIDs() {
        return gattServiceUUIDs;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ServiceConfiguration, not just this class, reading the other side through
        // its getters.
        if (o instanceof ServiceConfiguration) {
            ServiceConfiguration that = (ServiceConfiguration) o;
            // Each field uses its own equals, so for the provider and notification objects
            // equality is whatever those types define.
            return this.protocolMachineBuilder.equals(that.getProtocolMachineBuilder())
                    && this.notificationConfiguration.equals(that.getNotificationConfiguration())
                    && this.scanSettingsBuilder.equals(that.getScanSettingsBuilder())
                    && this.advertiseSettingsBuilder.equals(that.getAdvertiseSettingsBuilder())
                    && this.gattServiceUUIDs.equals(that.getGattServiceUUIDs())
                    && this.slowDevice == that.isSlowDevice();
        }
        return false;
    }

    @Override
    boolean isSlowDevice() {
        return slowDevice;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in order: multiply by 1000003, then XOR the next field's hash; starting
        // from 1, the first step gives 1000003 ^ hash(protocolMachineBuilder), and overflow wraps.
        int h = 1;
        h *= 1000003;
        h ^= this.protocolMachineBuilder.hashCode();
        h *= 1000003;
        h ^= this.notificationConfiguration.hashCode();
        h *= 1000003;
        h ^= this.scanSettingsBuilder.hashCode();
        h *= 1000003;
        h ^= this.advertiseSettingsBuilder.hashCode();
        h *= 1000003;
        h ^= this.gattServiceUUIDs.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= this.slowDevice ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "UKBServiceConfiguration{"
                + "protocolMachineBuilder=" + protocolMachineBuilder + ", "
                + "notificationConfiguration=" + notificationConfiguration + ", "
                + "scanSettingsBuilder=" + scanSettingsBuilder + ", "
                + "advertiseSettingsBuilder=" + advertiseSettingsBuilder + ", "
                + "gattServiceUUIDs=" + gattServiceUUIDs + ", "
                + "slowDevice=" + slowDevice
                + "}";
    }
}
