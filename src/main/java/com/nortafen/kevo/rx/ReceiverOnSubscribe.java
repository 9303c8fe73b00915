package com.nortafen.kevo.rx;

import android.content.Intent;
import android.content.IntentFilter;

import b.b.d_2;
import b.b.e_2;

class ReceiverOnSubscribe implements e_2<Intent> {
    final LocalBroadcastProvider outer;
    final IntentFilter filter;

    ReceiverOnSubscribe(LocalBroadcastProvider outer, IntentFilter filter) {
        this.outer = outer;
        this.filter = filter;
    }

    @Override
    public void a(d_2<Intent> emitter) {
        // The receiver is registered before the handle is set, so the handle always has a
        // registered receiver to remove.
        ForwardingReceiver receiver = new ForwardingReceiver(this, emitter);
        outer.broadcastManager.registerReceiver(receiver, filter);
        emitter.a(new ReceiverSubscription(this, receiver));
    }
}
