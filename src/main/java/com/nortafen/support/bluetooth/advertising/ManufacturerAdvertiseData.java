/*
 * Extends the default advertisement data with one manufacturer-specific entry under identifier
 * 350.
 */
package com.nortafen.support.bluetooth.advertising;

import android.bluetooth.le.AdvertiseData;

public class ManufacturerAdvertiseData extends DefaultAdvertiseData {
    public ManufacturerAdvertiseData(AdvertiseData.Builder builder) {
        super(builder);
    }

    @Override
    protected void configureBuilder(AdvertiseData.Builder builder) {
        // The parent's service UUID and flags are set first, then the manufacturer entry is added.
        super.configureBuilder(builder);
        builder.addManufacturerData(350, new byte[]{0x01, (byte) 0x14, (byte) 0x00, (byte) 0x00, (byte) 0x00});
    }
}
