/*
 * Bundles the device, crypto provider and event bus that a connection reads through the
 * ServiceLocator interface. ConnectionFactory accepts any ServiceLocator, such as this one, and
 * passes it to each LoggingLockConnection it builds. The getters return exactly what the
 * constructor was given.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.EventBus;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.crypto2.ServiceLocator;

public class LockConnectionParams implements ServiceLocator {

    /**
     * Returned by getDevice; LockConnection implements SecureDevice and so can fill this slot.
     */
    SecureDevice connectionListener;
    CryptoProvider sessionListener;
    EventBus lockManager;

    public LockConnectionParams(SecureDevice connectionListener, CryptoProvider sessionListener, EventBus lockManager) {
        this.connectionListener = connectionListener;
        this.sessionListener = sessionListener;
        this.lockManager = lockManager;
    }

    @Override
    public SecureDevice getDevice() {
        return connectionListener;
    }

    @Override
    public CryptoProvider getCrypto() {
        return sessionListener;
    }

    @Override
    public EventBus getEventBus() {
        return lockManager;
    }
}
