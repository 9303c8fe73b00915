package com.nortafen.kevo.rx;

import android.content.BroadcastReceiver;

import b.b.d.d;

class ReceiverSubscription implements d {
    final ReceiverOnSubscribe outer;
    final BroadcastReceiver receiver;

    ReceiverSubscription(ReceiverOnSubscribe outer, BroadcastReceiver receiver) {
        this.outer = outer;
        this.receiver = receiver;
    }

    /**
     * Unregisters only this subscription's receiver. Other receivers on the same manager keep
     * receiving.
     */
    @Override
    public void a() {
        outer.outer.broadcastManager.unregisterReceiver(receiver);
    }
}
