/*
 * Websocket connect callback: on success it stores the socket in SocketConnector's static field,
 * on failure it logs, and in both cases it releases the LatchWaiter so SocketConnector.connect
 * stops waiting.
 */
package com.nortafen.apiandroidclient;

import com.koushikdutta.async.http.WebSocket;
import com.nortafen.analytics.Logger;

final class SocketCallback implements com.koushikdutta.async.http.AsyncHttpClient.WebSocketConnectCallback {
    final LatchWaiter waiter;

    SocketCallback(LatchWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void onCompleted(Exception e, WebSocket webSocket) {
        if (e != null || webSocket == null) {
            Logger.logFailure("Couldn't open websocket!", e);
        } else {
            SocketConnector.socket = webSocket;
        }

        waiter.release();
    }
}
