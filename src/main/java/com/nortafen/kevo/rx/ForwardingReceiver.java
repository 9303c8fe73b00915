/*
 * Broadcast receiver that pushes each received intent into an RxJava emitter, bridging one local
 * broadcast registration to the Observable set up by ReceiverOnSubscribe.
 */
package com.nortafen.kevo.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.ObservableEmitter;

class ForwardingReceiver extends BroadcastReceiver {
    final ReceiverOnSubscribe outer;
    final ObservableEmitter emitter;

    ForwardingReceiver(ReceiverOnSubscribe outer, ObservableEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Emits with no filtering of its own, because the IntentFilter used at registration
        // decides which intents arrive.
        emitter.onNext(intent);
    }
}
