/*
 * Cancellable that ends one broadcast subscription.
 */
package com.nortafen.kevo.rx;

import android.content.BroadcastReceiver;

import io.reactivex.functions.Cancellable;

class ReceiverSubscription implements Cancellable {
    final ReceiverOnSubscribe outer;
    final BroadcastReceiver receiver;

    ReceiverSubscription(ReceiverOnSubscribe outer, BroadcastReceiver receiver) {
        this.outer = outer;
        this.receiver = receiver;
    }

    @Override
    public void cancel() {
        // Reaches the LocalBroadcastManager through ReceiverOnSubscribe and
        // LocalBroadcastProvider, and unregisters the exact receiver that subscribe registered.
        outer.outer.broadcastManager.unregisterReceiver(receiver);
    }
}
