package com.nortafen.support.keytype;

/**
 * A key type that is specified by an arbitrary byte code.
 */
public class KeyTypeCustom implements KeyType {
    private byte code;

    public KeyTypeCustom(byte code) {
        this.code = code;
    }

    @Override
    public byte getCode() {
        return code;
    }
}
