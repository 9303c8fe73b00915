/*
 * Byte helpers. readBigEndianShort reads the first two bytes as a signed big-endian 16-bit value.
 * For example, {0x01, 0x02} gives 258, and fewer than two bytes throws.
 */
package com.nortafen.kevo.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteUtils {

    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static int readBigEndianShort(byte[] length) {
        ByteBuffer buffer = ByteBuffer.wrap(length);
        buffer.order(ByteOrder.BIG_ENDIAN);
        return buffer.getShort();
    }
}
