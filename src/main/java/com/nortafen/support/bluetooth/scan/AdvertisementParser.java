/*
 * Turns a scan record into a ParsedAdvertisement by reading the first manufacturer-specific data
 * entry according to its length. The entry holds a 16-byte UUID followed either by a one-byte
 * value or, after one skipped byte, by a four-byte int.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.UUID;

@SuppressWarnings("WeakerAccess")
public class AdvertisementParser {

    static ParsedAdvertisement parse(ScanRecord record) {

        ParsedAdvertisement response = new ParsedAdvertisement();

        SparseArray<byte[]> manData =  record.getManufacturerSpecificData();
        if(manData != null && manData.size() > 0) {
            //Only going to pull from the first item
            byte[] data = manData.get(manData.keyAt(0));

            ByteBuffer buffer = ByteBuffer.wrap(data);
            // ByteBuffer reads big-endian, so the UUID's most significant half comes first. The
            // single byte is sign-extended, so 0xFF becomes -1. Any other length, or no
            // manufacturer data, leaves type 0, a null UUID and value 0.
            switch (data.length) {
                case 17:
                    response.type = 1;
                    response.serviceUuid = new UUID(buffer.getLong(), buffer.getLong());
                    response.value = buffer.get();
                    break;
                case 21:
                    response.type = 2;
                    buffer.get(); // skip the leading byte
                    response.serviceUuid = new UUID(buffer.getLong(), buffer.getLong());
                    response.value = buffer.getInt();
                    break;
            }

        }
        return response;
    }
}
