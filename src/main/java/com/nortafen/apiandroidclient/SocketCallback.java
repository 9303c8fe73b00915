package com.nortafen.apiandroidclient;

import com.b.a.c.bx;
import com.nortafen.analytics.Logger;

final class SocketCallback implements com.b.a.c.j {
    final LatchWaiter waiter;

    SocketCallback(LatchWaiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public void a(Exception e, bx webSocket) {
        // On failure the slot stays null. The waiter is released either way, so connect stops
        // waiting.
        if (e != null || webSocket == null) {
            Logger.logFailure("Couldn't open websocket!", e);
        } else {
            SocketConnector.socket = webSocket;
        }

        waiter.release();
    }
}
