package com.nortafen.apiandroidclient;

import com.koushikdutta.async.http.WebSocket;

/**
 * Passes each string received in onStringAvailable(String) to the reconnector's listener unchanged.
 */
class SocketMessageForwarder implements WebSocket.StringCallback {
    final SocketReconnector reconnector;

    SocketMessageForwarder(SocketReconnector owner) {
        super();
        reconnector = owner;
    }

    @Override
    public void onStringAvailable(String message) {
        reconnector.listener.onMessage(message);
    }
}
