/*
 * Map from device address to CharacteristicChannel, guarded by the instance lock. Addresses with
 * nothing stored fall back to the provider.
 */
package com.nortafen.support.bluetooth.session;

import java.util.HashMap;

public class ChannelCache {
    protected HashMap<String, CharacteristicChannel> channels = new HashMap<>();
    protected ChannelProvider channelProvider;

    public ChannelCache(ChannelProvider provider) {
        channelProvider = provider;
    }

    public CharacteristicChannel get(String address) {
        synchronized (this) {
            CharacteristicChannel channel = channels.get(address);
            // A provider channel is returned but not stored, so later lookups only get the same
            // channel after put. The provider runs while the lock is held.
            return channel != null ? channel : channelProvider.getChannel();
        }
    }

    public void put(String address, CharacteristicChannel channel) {
        synchronized (this) {
            channels.put(address, channel);
        }
    }

    public void remove(String address) {
        synchronized (this) {
            channels.remove(address);
        }
    }
}
