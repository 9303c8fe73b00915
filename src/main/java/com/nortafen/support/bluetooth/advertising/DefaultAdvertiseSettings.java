/*
 * Configures the given builder for low-latency, high-power, connectable advertising and builds the
 * settings on request.
 */
package com.nortafen.support.bluetooth.advertising;

import android.bluetooth.le.AdvertiseSettings;

public class DefaultAdvertiseSettings implements AdvertiseSettingsProvider {
    /**
     * The constructor replaces this default with its argument, so a null argument makes
     * configureBuilder throw NullPointerException.
     */
    private AdvertiseSettings.Builder builder = new AdvertiseSettings.Builder();

    public DefaultAdvertiseSettings(AdvertiseSettings.Builder builder) {
        this.builder = builder;
        configureBuilder(this.builder);
    }

    /**
     * Private, unlike the data hook, so a subclass cannot change these settings through it.
     */
    private void configureBuilder(AdvertiseSettings.Builder builder) {
        builder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        builder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        builder.setConnectable(true);
    }

    @Override
    public AdvertiseSettings getAdvertiseSettings() {
        return builder.build();
    }
}
