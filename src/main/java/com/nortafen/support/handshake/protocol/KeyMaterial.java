package com.nortafen.support.handshake.protocol;

final class KeyMaterial {
    private byte[] nonce;
    private byte[] keyBytes;

    /**
     * The first argument is returned by getKeyBytes and the second by getNonce, so getNonce yields
     * the firmware key passed by CertificateExchanger.
     */
    KeyMaterial(byte[] pairingKey, byte[] firmwareKey) {
        keyBytes = pairingKey;
        nonce = firmwareKey;
    }

    byte[] getKeyBytes() {
        return keyBytes;
    }

    byte[] getNonce() {
        return nonce;
    }
}
