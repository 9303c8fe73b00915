package com.nortafen.support.handshake.protocol;

/**
 * The newSession flag is false only when the key came from storage.
 */
final class CertificateResult {
    private final byte[] key;
    private final boolean newSession;

    CertificateResult(byte[] key, boolean newSession) {
        this.newSession = newSession;
        this.key = key;
    }

    byte[] getKey() {
        return key;
    }

    boolean isNewSession() {
        return newSession;
    }
}
