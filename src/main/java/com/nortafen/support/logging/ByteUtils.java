/*
 * Static helpers that turn bytes into hex, decimal, int and Base64 forms and join byte arrays,
 * treating a null array as empty wherever an array is taken.
 */
package com.nortafen.support.logging;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteUtils {
    protected static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    @SuppressWarnings("WeakerAccess")
    public static String byteToHex(byte x) {
        int value = toUnsigned(x);
        StringBuilder s = new StringBuilder(2);
        s.append(hexDigits[value>>>4]).append(hexDigits[value&0x0f]);
        return s.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        bytes = nullToEmpty(bytes);
        StringBuilder sb = new StringBuilder();
        for (int i=0; i<bytes.length; i++)
            sb.append(byteToHex(bytes[i]));
        return sb.toString();
    }

    public static String unsignedToString(byte x){
        return String.valueOf(toUnsigned(x));
    }

    /**
     * Reads the first four bytes as a big-endian int, so {0,0,1,0} gives 256; extra bytes are
     * ignored, and fewer than four, including null, throw BufferUnderflowException.
     */
    public static int toInt(byte[] bytes) {
        ByteBuffer b = ByteBuffer.wrap(nullToEmpty(bytes));
        b.order(ByteOrder.BIG_ENDIAN);
        return b.getInt();
    }

    public static String toBase64(byte[] data) {
        data = nullToEmpty(data);
        return Base64.encodeToString(data, 0, data.length, Base64.NO_WRAP);
    }

    /**
     * Masks off sign extension, mapping -128..-1 to 128..255.
     */
    public static int toUnsigned(byte x) {
        return x & 0xFF;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        a = nullToEmpty(a);
        b = nullToEmpty(b);
        byte[] combined = new byte[a.length + b.length];
        System.arraycopy(a, 0, combined, 0, a.length);
        System.arraycopy(b, 0, combined, a.length, b.length);
        return combined;
    }
    
    private static byte[] nullToEmpty(final byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        return data;
    }
}
