package com.nortafen.apiandroidclient;

import java.util.TimerTask;

class RetryTask extends TimerTask {
    final SocketManager connector;

    RetryTask(SocketManager connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        // Each time the timer fires, it calls connect() on the connector's socketManager.
        connector.socketManager.connect();
    }
}
