/*
 * Implements CryptoProvider by passing CRC, randomness, shared-secret agreement and key derivation
 * to the Crypto helper, and by computing HMAC-SHA256 directly with javax.crypto.
 */
package com.nortafen.support.crypto2;

import com.nortafen.support.crypto.Crypto;
import com.nortafen.support.logging.Logger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DefaultCryptoProvider implements CryptoProvider {
    @Override
    public short crc16(byte[] data) {
        return Crypto.computeCRC(data);
    }

    @Override
    public byte[] randomBytes(int count) {
        return Crypto.randomBytes(count);
    }

    @Override
    public byte[] sharedSecret(byte[] privateKey, byte[] publicKey) {
        return Crypto.createCurve25519SharedSecret(privateKey, publicKey);
    }

    @Override
    public byte[] deriveKey(byte[] secret, byte[] nonce) {
        // Derivation is done by Crypto.decryptAes, with the secret as the first argument and the
        // nonce as the second.
        return Crypto.decryptAes(secret, nonce);
    }

    @Override
    public byte[] hmacSha256(byte[] data, byte[] key) {
        // Stays null if the algorithm is unavailable or the key is rejected, so callers must
        // handle a null MAC.
        byte[] result = null;

        try {
            Mac sha = Mac.getInstance("HmacSHA256");

            // The key spec takes the Mac's own algorithm name, so the key type matches the Mac.
            sha.init(new SecretKeySpec(key, sha.getAlgorithm()));
            result = sha.doFinal(data);
        } catch (InvalidKeyException | NoSuchAlgorithmException shouldNotHappen) {
            Logger.wtf("Failed to calculate HMAC", shouldNotHappen);
        }

        return result;
    }
}
