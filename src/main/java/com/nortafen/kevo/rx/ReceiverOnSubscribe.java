/*
 * Per-subscription setup for LocalBroadcastProvider.observe: each subscriber gets its own
 * ForwardingReceiver, registered with the filter and removed on disposal.
 */
package com.nortafen.kevo.rx;

import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ReceiverOnSubscribe implements ObservableOnSubscribe<Intent> {
    final LocalBroadcastProvider outer;
    final IntentFilter filter;

    ReceiverOnSubscribe(LocalBroadcastProvider outer, IntentFilter filter) {
        this.outer = outer;
        this.filter = filter;
    }

    @Override
    public void subscribe(ObservableEmitter<Intent> emitter) {
        ForwardingReceiver receiver = new ForwardingReceiver(this, emitter);
        outer.broadcastManager.registerReceiver(receiver, filter);
        // Setting the cancellable after registration makes dispose unregister this receiver;
        // without it, the receiver would stay registered and keep emitting into a disposed
        // emitter.
        emitter.setCancellable(new ReceiverSubscription(this, receiver));
    }
}
