package com.nortafen.support.keytype;

/**
 * Object that presents a key type in the form of a byte.
 */
public interface KeyType {
    byte getCode();
}
