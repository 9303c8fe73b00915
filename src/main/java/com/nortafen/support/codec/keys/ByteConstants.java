/*
 * Class that cannot be instantiated, since its only constructor is private.
 */
package com.nortafen.support.codec.keys;

public final class ByteConstants {

    private ByteConstants() {
    }
}
