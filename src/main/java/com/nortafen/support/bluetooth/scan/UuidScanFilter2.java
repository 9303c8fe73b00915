/*
 * Builds a scan filter matching manufacturer data with id 350 whose leading bytes hold a given
 * UUID; two specs count as the same when both carry equal non-null UUIDs, and ordering uses a hash
 * of the UUID.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

import com.nortafen.support.bluetooth.foreground.HashUtil;

import java.nio.ByteBuffer;
import java.util.UUID;

public class UuidScanFilter2 implements ScanFilterSpec {
    private ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
    private UUID uuid;

    private void putUuidData(UUID uuid, ScanFilter.Builder builder){
        // Payload is 21 bytes: one leading byte, 16 UUID bytes in big-endian order, one zero byte,
        // then three bytes left at zero by allocate.
        ByteBuffer data = ByteBuffer.allocate(21);

        // this needs to be in order, so get the bytes out of the uuid one by one...
        data.put((byte)2);
        // Get the bytes of the UUID
        data.putLong(uuid.getMostSignificantBits());
        data.putLong(uuid.getLeastSignificantBits());
        data.put((byte)0);

        ByteBuffer mask = ByteBuffer.allocate(21);
        //Fill the first 17 bytes of the mask with 0xFF
        for(int i=0; i<17; i++){
            mask.put((byte)-1);
        }
        // After 17 bytes of 0xFF, four zero bytes complete the 21-byte mask, so only the leading
        // byte and the UUID must match and the rest are ignored.
        mask.putInt(0x00000000);

        builder.setManufacturerData(350,
                data.array(),
                mask.array());
    }

    public UuidScanFilter2(UUID uuid, ScanFilter.Builder builder){
        // With a null UUID the builder gets no manufacturer data and isSameAs never matches.
        if (uuid!=null){
            putUuidData(uuid,builder);
        }
        this.filterBuilder = builder;
        this.uuid = uuid;
    }

    @Override
    public ScanFilter build() {
        return filterBuilder.build();
    }

    @Override
    public boolean isSameAs(ScanFilterSpec filter) {
        return (filter instanceof UuidScanFilter2 &&
                (this.uuid != null &&
                        this.uuid.equals(((UuidScanFilter2) filter).uuid)));
    }

    @Override
    public int compareTo(Object another) {
        return Integer.compare(this.hashCode(), another.hashCode());
    }

    @Override
    public int hashCode() {
        // The (int) cast keeps the low 32 bits of ((7*23 + least)*23 + most).
        return (int)HashUtil.hash(7, 23,
                uuid.getLeastSignificantBits(),
                uuid.getMostSignificantBits());
    }
}
