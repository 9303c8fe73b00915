package com.nortafen.kevo.rx;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import b.b.c_2;

public class LocalBroadcastProvider {

    final LocalBroadcastManager broadcastManager;

    public LocalBroadcastProvider(LocalBroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
    }

    /**
     * Each subscription registers its own receiver for the filter. That receiver is removed only
     * through the handle set on the emitter.
     */
    public c_2<Intent> observe(IntentFilter filter){
        return c_2.a(new ReceiverOnSubscribe(this, filter));
    }
}
