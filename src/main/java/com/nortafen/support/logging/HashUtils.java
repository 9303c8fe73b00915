package com.nortafen.support.logging;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Converts between an id and the 16 bytes that carry it in a message: the most significant
 * long first, then the least significant, both big-endian.
 */
public final class HashUtils {

    public static byte[] hash(UUID uuid) {
        ByteBuffer buf = ByteBuffer.allocate(16);
        buf.putLong(uuid.getMostSignificantBits());
        buf.putLong(uuid.getLeastSignificantBits());
        return buf.array();
    }

    /**
     * The inverse of hash(UUID); needs at least 16 bytes.
     */
    public static UUID hash(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data, 0, 16);
        long msb = buf.getLong();
        long lsb = buf.getLong();
        return new UUID(msb, lsb);
    }
}
