/*
 * Runs one reconnect attempt, hands the resulting socket to its owner, then releases the owner's
 * pending-attempt latch.
 */
package com.nortafen.apiandroidclient;

import java.util.TimerTask;

class ReconnectTask extends TimerTask {
    final SocketReconnector owner;

    ReconnectTask(SocketReconnector reconnector) {
        super();
        owner = reconnector;
    }

    @Override public void run() {

        owner.setSocket(SocketConnector.connect(owner.context, 2000));
        owner.reconnectTask.release();
    }
}
