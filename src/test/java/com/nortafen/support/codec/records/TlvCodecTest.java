package com.nortafen.support.codec.records;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/** The lock protocol's records: what the app encodes, the lock's side decodes, byte for byte. */
public class TlvCodecTest {

    @Test
    public void recordsRoundTripInOrderWithLittleEndianLengths() {
        Map<Byte, byte[]> records = new LinkedHashMap<>();
        records.put((byte) 5, new byte[]{(byte) 0xAA, (byte) 0xBB});
        records.put((byte) 1, new byte[300]);
        byte[] encoded = new TlvEncoder().encode(records);

        assertArrayEquals(new byte[]{5, 2, 0, (byte) 0xAA, (byte) 0xBB, 1, 44, 1}, java.util.Arrays.copyOf(encoded, 8));
        Map<Byte, byte[]> decoded = new TlvDecoder().decode(encoded);
        assertEquals(records.keySet().toString(), decoded.keySet().toString());
        assertArrayEquals(records.get((byte) 1), decoded.get((byte) 1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aValueShorterThanItsLengthIsRefused() {
        new TlvDecoder().decode(new byte[]{5, 3, 0, 1, 2});
    }
}
