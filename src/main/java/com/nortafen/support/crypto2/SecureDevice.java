/*
 * Declares the device-side store and identity. It covers sending packets; storing, reading,
 * loading and deleting keys by UUID; and exposing firmware, version, counter, key type, public key
 * and device id. Only loadKey declares KeyNotFoundException. DeviceProtocol calls it with a device
 * id decoded from a response and treats a null result as a missing key.
 */
package com.nortafen.support.crypto2;

import com.nortafen.support.callback.PacketSink;
import com.nortafen.support.error.KeyNotFoundException;
import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.session.CommandQueue;

import java.util.UUID;

public interface SecureDevice {
    void sendPacket(String packetId, String packetType, byte[] payload, PacketSink sink);

    void storeKey(UUID deviceId, byte[] keySecret);

    byte[] getFirmwareImage();

    byte[] readKey(UUID nonce);

    String getDeviceName(UUID nonce);

    byte[] getFirmwareHeader();

    String getVersion();

    void deleteKey(UUID nonce);

    int getCounter();

    byte[] loadCounter(UUID counter);

    KeyType getKeyType();

    byte[] loadMacKey(UUID keyId);

    CommandQueue getState();

    byte[] loadKey(UUID keyId) throws KeyNotFoundException;

    byte[] loadSecret(UUID salt);

    byte[] getPublicKey();

    byte[] loadPublicKey(UUID deviceId);

    UUID getDeviceId();

    byte[] getRandomSeed();

    byte[] getCertificate();
}
