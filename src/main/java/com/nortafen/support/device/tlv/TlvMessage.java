/*
 * Wraps a TLV tag-to-bytes map with get, set and remove by tag, readers for a counter byte and a
 * flags byte, and a hex form of the serialized message.
 */
package com.nortafen.support.device.tlv;

import com.nortafen.support.logging.ByteUtils;

public class TlvMessage extends TlvStore {

    /**
     * With no input bytes, the message starts empty and is built up with setValue.
     */
    public TlvMessage() {
        super(null);
    }

    public TlvMessage(byte[] data) {
        super(data);
    }

    @Override
    public byte[] getValue(byte tag) {
        return entries.get(tag);
    }

    @Override
    public byte[] setValue(byte tag, byte[] value) {
        return entries.put(tag, value);
    }

    public byte[] removeValue(byte tag) {
        return entries.remove(tag);
    }

    public int getCounter() {
        // Returns the first byte of tag 17, sign-extended, or 0 when the tag is absent.
        byte result = 0;
        byte[] value = getValue((byte) 17);
        if (value != null) {
            result = value[0];
        }
        return result;
    }

    public byte getFlags() {
        byte result = 0;
        byte[] value = getValue((byte) -67);
        if (value != null) {
            result = value[0];
        }
        return result;
    }

    @Override
    public String toString() {
        return ByteUtils.bytesToHex(serialize());
    }
}
