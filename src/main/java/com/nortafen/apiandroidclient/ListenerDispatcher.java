package com.nortafen.apiandroidclient;

import java.util.HashSet;

class ListenerDispatcher implements MessageListener {
    final ConnectionManager manager;

    ListenerDispatcher(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onMessage(String message) {
        // Delivers each message to every listener registered on the manager when it arrives. The
        // set is copied under the manager's lock, which addListener and removeListener hold while
        // they change it.
        HashSet<MessageListener> listeners;
        synchronized (manager) {
            listeners = new HashSet<MessageListener>(manager.listeners);
        }
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }
}
