/*
 * Parses a byte array of tag-length-value records into an ordered tag-to-value map, and renders
 * that map as text. decode walks the buffer once, moving an offset past each 1-byte tag, each
 * 2-byte little-endian unsigned length and each value. describe calls decode and names each tag
 * through a reflection-backed ByteConstantNames lookup, which falls back to prefixed hex.
 */
package com.nortafen.support.codec.records;

import com.nortafen.support.codec.keys.ByteConstantNames;
import com.nortafen.support.codec.keys.ByteConstants;
import com.nortafen.support.codec.keys.CommandConstants;
import com.nortafen.support.logging.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class TlvDecoder {
    /**
     * Resolves tag bytes to the names of static final byte fields in ByteConstants; the name map
     * is built on the first nameOf call and then reused.
     */
    private ByteConstantNames keyNames = new ByteConstantNames(ByteConstants.class);
    private ByteConstantNames commandNames = new ByteConstantNames(CommandConstants.class);

    /**
     * An empty input gives an empty map. A repeated tag overwrites the earlier value but keeps the
     * earlier position, as LinkedHashMap does.
     */
    public Map<Byte, byte[]> decode(byte[] initialValue) {
        Map<Byte, byte[]> tlv = new LinkedHashMap<Byte, byte[]>();
        byte[] value = initialValue;

        // each record: 1-byte tag, 2-byte little-endian length, then the value
        int x = 0;
        int ln = value.length;
        while (x < ln) {

            // Three bytes are needed for tag plus length; with a 7-byte array, offset 5 leaves 2
            // bytes, so this throws instead of reading past the end.
            if (ln - x < 3) {
                throw new IllegalArgumentException("Truncated TLV header at offset " + x);
            }

            byte[] tag = Arrays.copyOfRange(value, x, x + 1);
            x += 1;

            byte[] length = Arrays.copyOfRange(value, x, x + 2);
            x += 2;

            byte tagValue = tag[0];
            short shortLength = ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).getShort();
            // Masking reads the length as unsigned: bytes FF FF give short -1, which becomes
            // 65535, so lengths above 32767 stay positive.
            int valueLength = shortLength & 0xFFFF;

            // Checked before copying because Arrays.copyOfRange would pad a short tail with zeros
            // rather than fail.
            if (valueLength > ln - x) {
                throw new IllegalArgumentException("TLV value length " + valueLength
                        + " exceeds remaining " + (ln - x) + " bytes at offset " + x);
            }

            byte[] valueBytes = Arrays.copyOfRange(value, x, x + valueLength);
            x += valueLength;

            tlv.put(tagValue, valueBytes);
        }
        return tlv;
    }

    /**
     * Each output line is a tab, the tag name, a colon and the hex value, ended by the platform
     * line separator; exceptions from decode propagate.
     */
    public String describe(byte[] initial) {
        Map<Byte, byte[]> map = decode(initial);
        StringBuilder describe = new StringBuilder();
        for (Byte b : map.keySet()) {
            describe.append("\t").append(keyNames.nameOf(b)).append(": ");
            byte[] value = map.get(b);
            // the first value byte of this tag is shown as a command name
            if (b == -67 && value.length > 0) {
                describe.append(commandNames.nameOf(value[0]));
            } else {
                describe.append(ByteUtils.bytesToHex(value));
            }
            describe.append(System.lineSeparator());
        }
        return describe.toString();
    }

}
