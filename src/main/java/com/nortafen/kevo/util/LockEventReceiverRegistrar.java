/*
 * Hooks a LockEventReceiver onto the in-process LocalBroadcastManager for the lock-event action,
 * so each matching local broadcast increments the successful-lock count in AppPreferences.
 */
package com.nortafen.kevo.util;

import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class LockEventReceiverRegistrar {
    final AppPreferences lockEventHandler;

    private final LocalBroadcastManager broadcastManager;

    LockEventReceiverRegistrar(LocalBroadcastManager broadcastManager,
                               AppPreferences lockEventHandler) {
        this.broadcastManager = broadcastManager;
        this.lockEventHandler = lockEventHandler;
    }

    /**
     * Each call registers another receiver, and nothing here unregisters one; two calls would
     * count each broadcast twice.
     */
    void register() {
        LockEventReceiver receiver = new LockEventReceiver(this);
        IntentFilter filter = new IntentFilter("com.nortafen.kevo.LOCK_EVENT");
        // Local broadcasts stay within this app's process, so only intents sent through this same
        // manager reach the receiver.
        broadcastManager.registerReceiver(receiver, filter);
    }
}
