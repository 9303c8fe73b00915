/*
 * Abstracts the primitives the session code needs: CRC-16, random bytes, shared-secret agreement,
 * key derivation and HMAC-SHA256.
 */
package com.nortafen.support.crypto2;

public interface CryptoProvider {
    short crc16(byte[] data);

    byte[] randomBytes(int count);

    byte[] sharedSecret(byte[] privateKey, byte[] publicKey);

    byte[] deriveKey(byte[] secret, byte[] nonce);

    byte[] hmacSha256(byte[] data, byte[] key);
}
