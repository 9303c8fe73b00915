/*
 * Process-wide holder of one SocketManager connection, kept running only while at least one
 * MessageListener is registered. Adding or removing a listener under the instance lock
 * re-evaluates the set: a non-empty set starts a connector if none exists, and an empty one stops
 * and drops it. The connector reports messages to a ListenerDispatcher bound to this manager.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;

import java.util.HashSet;

public class ConnectionManager {
    private static ConnectionManager instance = null;
    private SocketManager connector;
    private Context appContext;
    HashSet<MessageListener> listeners = new HashSet<MessageListener>();

    private ConnectionManager(Context context) {
        // Only the application context of the first caller is kept. getInstance ignores the
        // contexts passed in later calls.
        appContext = context.getApplicationContext();
    }

    public static ConnectionManager getInstance(Context context) {
        synchronized (ConnectionManager.class) {
            if (instance == null) {
                instance = new ConnectionManager(context);
            }
        }

        return instance;
    }

    private void updateConnection() {
        if (listeners.isEmpty()) {
            disconnect();
        } else {
            startConnector();
        }
    }

    private void startConnector() {
        if (connector == null) {
            // The dispatcher reads this manager's listeners, so messages reach listeners added
            // after the connector started.
            connector = new SocketManager(appContext, new ListenerDispatcher(this));
            connector.start();
        }
    }

    public synchronized void disconnect() {
        if (connector != null) {
            // Clears every listener as well, so reconnecting takes a new addListener. With no
            // connector present, the listeners are left as they are.
            listeners.clear();
            connector.stop();
            connector = null;
        }
    }

    public void addListener(MessageListener listener) {
        synchronized (this) {
            listeners.add(listener);
            updateConnection();
        }
    }

    public void removeListener(MessageListener listener){
        synchronized (this) {
            listeners.remove(listener);
            updateConnection();
        }
    }

    public boolean isConnected() {
        // False whenever no connector exists.
        return connector != null && connector.isConnected();
    }
}
