/*
 * Key type whose byte code is fixed at -1 (0xFF).
 */
package com.nortafen.support.keytype;

public class KeyTypeNone implements KeyType {
    @Override
    public byte getCode() {
        return -1;
    }
}
