/*
 * Wraps one KeyType chosen at construction so callbacks can read its byte code.
 */
package com.nortafen.support.callback.event;

import com.nortafen.support.keytype.KeyType;

public class KeyEvent2 {
    private KeyType keyType;

    public KeyEvent2(KeyType keyType) {
        this.keyType = keyType;
    }

    public KeyType getKeyType() {
        return keyType;
    }
}
