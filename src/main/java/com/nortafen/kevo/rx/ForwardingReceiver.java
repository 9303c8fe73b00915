package com.nortafen.kevo.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b.b.d_2;

class ForwardingReceiver extends BroadcastReceiver {
    final ReceiverOnSubscribe outer;
    final d_2 emitter;

    ForwardingReceiver(ReceiverOnSubscribe outer, d_2 emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    /**
     * Forwards every matching intent unchanged. Nothing here ever completes or fails the stream.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        emitter.a(intent);
    }
}
