/*
 * Serializes a tag-to-byte-array map into concatenated records, each one tag byte, a two-byte
 * little-endian length and then the value bytes: the layout TlvDecoder reads. Each record is built
 * in its own buffer while a running total is kept, and then all records are copied, in map
 * iteration order, into one array.
 */
package com.nortafen.support.codec.records;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TlvEncoder {

    /**
     * Used to size each record: an entry with a 3-byte value takes 1 + 2 + 3 = 6 bytes.
     */
    int tagSize = 1;
    int lengthSize = 2;

    public byte[] encode(Map<Byte, byte[]> map) {
        //use a map to encode the tlv
        Set<Byte> valueKeys = map.keySet();
        List<byte[]> encodings = new ArrayList<byte[]>();

        //get the total size
        int totalSize = 0;
        for (Byte tag : valueKeys) {
            byte[] value = map.get(tag);
            if (value == null) {
                //no value for a key, won't encode anything
                continue;
            }
            // Only the low 16 bits are kept, so a 70000-byte value is written with length 4464
            // while all 70000 bytes are still appended.
            short shortValueLength = (short) value.length;

            byte tagByte = (byte) (tag.byteValue() & 0xff);

            int encodingTlvSize = tagSize + lengthSize + value.length;
            ByteBuffer encoding = ByteBuffer.allocate(encodingTlvSize);

            byte tagAsByte = tagByte;
            encoding.put(tagAsByte);

            byte[] tagLengthAsBytes = ByteBuffer.allocate(lengthSize).order(ByteOrder.LITTLE_ENDIAN).putShort(shortValueLength).array();
            encoding.put(tagLengthAsBytes);

            byte[] valueAsBytes = ByteBuffer.allocate(value.length).order(ByteOrder.LITTLE_ENDIAN).put(value).array();
            encoding.put(valueAsBytes);

            int encdoingTlvSize = encoding.array().length;
            totalSize += encdoingTlvSize;

            encodings.add(encoding.array());
        }

        // Allocated once totalSize is known, so the puts that follow exactly fill the buffer.
        ByteBuffer allTlvEncodings = ByteBuffer.allocate(totalSize);
        for (byte[] tlv : encodings) {
            allTlvEncodings.put(tlv);
        }

        // An empty map, or one whose values are all null, returns a zero-length array.
        return allTlvEncodings.array();
    }
}
