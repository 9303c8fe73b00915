/*
 * Final class passed to ByteConstantNames as the source of command names.
 */
package com.nortafen.support.codec.keys;

public final class CommandConstants {
}
