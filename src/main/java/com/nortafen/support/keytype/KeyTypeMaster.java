/*
 * Key type whose byte code is fixed at -101 (0x9B).
 */
package com.nortafen.support.keytype;

public class KeyTypeMaster implements KeyType {
    @Override
    public byte getCode() {
        return -101;
    }
}
