/*
 * Scan filter spec matching manufacturer data under identifier 0x5E01 whose first 16 bytes equal a
 * given UUID, ignoring the byte after it. This is the same 17-byte layout that AdvertisementParser
 * reads as type 1. Two specs count as the same when their UUIDs are equal.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

import com.nortafen.support.bluetooth.foreground.HashUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidScanFilter implements ScanFilterSpec {

    private ScanFilter.Builder builder = new ScanFilter.Builder();

    private UUID uuid;

    public UuidScanFilter(UUID uuid, ScanFilter.Builder filterBuilder) {
        if (uuid != null) {
            // A null UUID leaves the builder without any manufacturer filter.
            setUuidFilter(uuid, filterBuilder);
        }
        builder = filterBuilder;
        this.uuid = uuid;
    }

    /**
     * Adds manufacturer identifier and device uuid matching filters to the provided ScanFilter.Builder
     */
    private void setUuidFilter(UUID uuid, ScanFilter.Builder builder) {
        int manufacturerIdentifier = 0x5E01;

        int dataLength = 17;
        ByteBuffer data = ByteBuffer.allocate(dataLength);

        data.putLong(uuid.getMostSignificantBits());
        data.putLong(uuid.getLeastSignificantBits());
        data.put((byte) 0x00);

        ByteBuffer dataMask = ByteBuffer.allocate(dataLength);

        // The mask is 0xFF over the 16 UUID bytes and 0x00 on the last byte, so the trailing byte
        // may hold any value.
        for (int i = 0; i < dataLength - 1; i++) {
            dataMask.put((byte) 0xFF);//Should match exactly
        }
        dataMask.put((byte)(0x00));


        builder.setManufacturerData(manufacturerIdentifier, data.array(), dataMask.array());
    }

    @Override
    public ScanFilter build() {
        return builder.build();
    }

    @Override
    public boolean isSameAs(ScanFilterSpec other) {
        if (other instanceof UuidScanFilter) {
            UuidScanFilter otherFilter = (UuidScanFilter) other;
            // A null UUID is never the same as anything, even another filter with a null UUID.
            return uuid != null && uuid.equals(otherFilter.uuid);
        }
        return false;
    }

    @Override
    public int compareTo(Object o) {
        // Orders by hash code, giving 0 whenever hash codes tie.
        return Integer.compare(hashCode(), o.hashCode());
    }

    @Override
    public int hashCode() {
        long seed = 17;
        long prime = 31;
        seed = HashUtil.hash(seed, prime, uuid.getLeastSignificantBits(), uuid.getMostSignificantBits());
        return (int) seed;
    }
}
