/*
 * Sends a registration request through the socket connector with the receiver's context. The sync
 * receiver posts it one second after a sync finishes, while in state 3.
 */
package com.nortafen.kevo.activities;

import android.content.Context;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.RegisterGcmRequest;

class WearSyncDelayedRunnable implements Runnable {
    final Context context;
    final WearSyncStatusReceiver parentReceiver;

    WearSyncDelayedRunnable(WearSyncStatusReceiver parentReceiver, Context context) {
        this.parentReceiver = parentReceiver;
        this.context = context;
    }

    @Override
    public void run() {
        SocketConnector.executeRequest(context, new RegisterGcmRequest());
    }
}
