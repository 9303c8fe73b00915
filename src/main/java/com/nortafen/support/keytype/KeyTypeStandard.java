/*
 * Key type whose byte code is fixed at 21 (0x15).
 */
package com.nortafen.support.keytype;

public class KeyTypeStandard implements KeyType {
    @Override
    public byte getCode() {
        return 21;
    }
}
