package com.nortafen.apiandroidclient;

class ListenerDispatcher implements MessageListener {
    final ConnectionManager manager;

    ListenerDispatcher(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(String message) {
        // Delivers each message to every listener currently registered on the manager.
        for (MessageListener listener : manager.listeners) {
            listener.onMessage(message);
        }
    }
}
