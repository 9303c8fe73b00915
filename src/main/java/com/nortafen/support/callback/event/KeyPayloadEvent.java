package com.nortafen.support.callback.event;

import java.util.UUID;

/**
 * What an enrolled lock handed over: its id and version, this device's certificate, the lock's
 * hardware certificate, the session certificate and the key material, the last four Base64.
 */
public class KeyPayloadEvent {
    private UUID lockId;
    private String version;
    private String deviceCert;
    private String hardwareCert;
    private String sessionCert;
    private String nonce;

    public KeyPayloadEvent(UUID lockId, String version, String deviceCert, String hardwareCert,
                           String sessionCert, String nonce) {
        this.lockId = lockId;
        this.version = version;
        this.deviceCert = deviceCert;
        this.hardwareCert = hardwareCert;
        this.sessionCert = sessionCert;
        this.nonce = nonce;
    }

    public UUID getLockId() {
        return lockId;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceCert() {
        return deviceCert;
    }

    public String getHardwareCert() {
        return hardwareCert;
    }

    public String getSessionCert() {
        return sessionCert;
    }

    public String getNonce() {
        return nonce;
    }
}
