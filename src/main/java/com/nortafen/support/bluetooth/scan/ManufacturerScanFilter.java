/*
 * Scan filter spec that matches manufacturer data under identifier 350 on its first byte only. Any
 * instance counts as the same as any other.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

import com.nortafen.support.bluetooth.foreground.HashUtil;

import java.nio.ByteBuffer;

public class ManufacturerScanFilter implements ScanFilterSpec {

    private ScanFilter.Builder builder = new ScanFilter.Builder();

    public ManufacturerScanFilter(ScanFilter.Builder filterBuilder) {
        setManufacturerFilter(filterBuilder);
        builder = filterBuilder;
    }

    /**
     * Adds a manufacturer data filter matching only the first data byte to the provided ScanFilter.Builder
     */
    private void setManufacturerFilter(ScanFilter.Builder builder) {
        int manufacturerIdentifier = 350;

        int dataLength = 17;
        ByteBuffer data = ByteBuffer.allocate(dataLength);

        data.put((byte) 0x03);
        data.putLong(0L );
        data.putLong(0L);

        ByteBuffer dataMask = ByteBuffer.allocate(dataLength);
        // Only byte 0, set to 0x03 above, must match; the zero mask bytes make the sixteen zero
        // bytes after it irrelevant.
        dataMask.put((byte) 0xFF);//Should match exactly
        for (int i = 1; i < dataLength; i++) {
            dataMask.put((byte) 0x00);//Don't care about the rest
        }

        builder.setManufacturerData(manufacturerIdentifier, data.array(), dataMask.array());
    }

    @Override
    public ScanFilter build() {
        return builder.build();
    }

    @Override
    public boolean isSameAs(ScanFilterSpec other) {
        // Any two ManufacturerScanFilter instances count as the same, since they carry no state.
        return other instanceof ManufacturerScanFilter;
    }

    @Override
    public int compareTo(Object o) {
        // Orders specs by hash code, so a tie returns 0 whatever the other object's type.
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public int hashCode() {
        // Computed only from constants, with no instance fields involved.
        long hash = 12;
        hash = HashUtil.hash(hash, 37l);
        return (int) hash;
    }
}
