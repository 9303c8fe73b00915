/*
 * Supplies a CharacteristicChannel when the cache has none for an address.
 */
package com.nortafen.support.bluetooth.session;

public interface ChannelProvider {
    CharacteristicChannel getChannel();
}
