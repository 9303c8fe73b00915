/*
 * Gives access to the shared device, crypto provider and event bus.
 */
package com.nortafen.support.crypto2;

import com.nortafen.support.callback.EventBus;

public interface ServiceLocator {
    SecureDevice getDevice();

    CryptoProvider getCrypto();

    EventBus getEventBus();
}
