/*
 * A Runnable run on its own thread that connects the manager's client, asks for the connected
 * nodes and hands the reply to a NodeCountCallback.
 */
package com.nortafen.kevo.integrations;

import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

/**
 * Requests a node count from the peered device.
 */
class NodeCountRequest implements Runnable {

    final CountListener listener;
    final WearSyncManager manager;

    NodeCountRequest(WearSyncManager manager, CountListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void run() {
        // This call may block for up to the 30-second connect timeout, and its result is not
        // checked.
        manager.ensureConnected(manager.client);
        Wearable.NodeApi.getConnectedNodes(manager.client).setResultCallback(
                new NodeCountCallback(this),
                5000L,
                TimeUnit.MILLISECONDS);
    }
}
