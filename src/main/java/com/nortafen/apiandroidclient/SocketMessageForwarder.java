package com.nortafen.apiandroidclient;

import com.b.a.c.ca;

/**
 * Passes each string received in a(String) to the reconnector's listener unchanged.
 */
class SocketMessageForwarder implements ca {
    final SocketReconnector reconnector;

    SocketMessageForwarder(SocketReconnector owner) {
        super();
        reconnector = owner;
    }

    @Override
    public void a(String message) {
        reconnector.listener.onMessage(message);
    }
}
