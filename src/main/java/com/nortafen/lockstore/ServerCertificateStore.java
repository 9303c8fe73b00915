/*
 * Keeps the server public certificate as one string under a fixed key in the supplied
 * KeyValueStore; both methods simply delegate to it.
 */
package com.nortafen.lockstore;

/**
 * Stores and retrieves the server public certificate
 */
public class ServerCertificateStore {

    private final String keyName = "SERVER_PUBLIC_CERT_KEY";
    private final KeyValueStore store;

    public ServerCertificateStore(KeyValueStore store) {
        this.store = store;
    }

    public String getServerPublicCert() {
        return store.getValue(keyName);
    }

    public void setServerPublicCert(String value) {
        store.setValue(keyName, value);
    }
}
