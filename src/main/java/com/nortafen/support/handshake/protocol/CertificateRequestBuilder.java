package com.nortafen.support.handshake.protocol;

import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.error.KeyNotFoundException;
import com.nortafen.support.logging.ByteUtils;

import java.util.UUID;

/**
 * Call all three setters before buildResult. Key material is needed only when a signed certificate
 * is set.
 */
class CertificateRequestBuilder {
    private final SecureDevice dataDelegate;
    private final CryptoProvider cryptoDelegate;
    private byte[] signedCertificate;
    private UUID sessionId;
    private KeyMaterial keyMaterial;

    CertificateRequestBuilder(SecureDevice dataDelegate, CryptoProvider cryptoDelegate) {
        this.dataDelegate = dataDelegate;
        this.cryptoDelegate = cryptoDelegate;
    }

    /**
     * The shared secret comes from the peer's data and the device's random seed. The keyed result
     * is hmacSha256 over getNonce followed by getKeyBytes, together with that secret.
     */
    private byte[] computeKeyedCertificate(byte[] signedCertificateBytes, KeyMaterial
            keyMatrl) {
        byte[] privateKeyBytes = dataDelegate.getRandomSeed();
        byte[] secretBytes = cryptoDelegate.sharedSecret(signedCertificateBytes, privateKeyBytes);
        byte[] nonceAndAuthBytes = ByteUtils.concat(keyMatrl.getNonce(), keyMatrl.getKeyBytes());
        byte[] keyedCert = cryptoDelegate.hmacSha256(nonceAndAuthBytes, secretBytes);
        return keyedCert;
    }

    /**
     * A missing key yields null, so buildResult falls back to the counter.
     */
    private byte[] loadStoredKey(UUID deviceId) {
        byte[] macKey = null;
        try {
            macKey = dataDelegate.loadKey(deviceId);
        } catch(KeyNotFoundException e)
        {
            //key not found is fine
        }
        return macKey;
    }

    private byte[] generateKey(UUID deviceId) {
        return dataDelegate.loadCounter(deviceId);
    }

    /**
     * There are three paths. With a signed certificate, a derived key is returned as a new
     * session. Otherwise a stored key is returned as not new, or, when none is stored, the counter
     * is returned as new.
     */
    CertificateResult buildResult() {
        CertificateResult resultObj;
        if (signedCertificate != null) {
            byte[] sessionKey = computeKeyedCertificate(signedCertificate, keyMaterial);
            resultObj = new CertificateResult(sessionKey, true);
        } else {
            byte[] macKey = loadStoredKey(sessionId);
            if (macKey == null) {
                macKey = generateKey(sessionId);
                resultObj = new CertificateResult(macKey, true);
            } else {
                resultObj = new CertificateResult(macKey, false);
            }
        }
        return resultObj;
    }

    CertificateRequestBuilder setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    CertificateRequestBuilder setSignedCertificate(byte[] signedCertificate) {
        this.signedCertificate = signedCertificate;
        return this;
    }

    CertificateRequestBuilder setKeyMaterial(KeyMaterial keyMaterial) {
        this.keyMaterial = keyMaterial;
        return this;
    }
}
