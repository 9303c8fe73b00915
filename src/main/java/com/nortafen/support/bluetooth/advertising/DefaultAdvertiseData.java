/*
 * Builds advertisement data that lists one fixed service UUID and leaves out the transmit power
 * and the device name. The builder is configured once in the constructor through an overridable
 * hook, and each getAdvertiseData call builds from that builder.
 */
package com.nortafen.support.bluetooth.advertising;

import android.bluetooth.le.AdvertiseData;
import android.os.ParcelUuid;

import java.util.UUID;

public class DefaultAdvertiseData implements AdvertiseDataProvider {
    private AdvertiseData.Builder builder;

    public DefaultAdvertiseData(AdvertiseData.Builder builder) {
        this.builder = builder;
        // This overridable method runs from the constructor, so a subclass override runs before
        // the subclass's own fields are initialized.
        configureBuilder(this.builder);
    }

    @Override
    public AdvertiseData getAdvertiseData() {
        return builder.build();
    }

    protected void configureBuilder(AdvertiseData.Builder builder) {
        builder.addServiceUuid(new ParcelUuid(UUID.fromString("86130247-E942-4FE5-AA46-E30768A0C1B0")));
        builder.setIncludeTxPowerLevel(false);
        builder.setIncludeDeviceName(false);
    }
}
