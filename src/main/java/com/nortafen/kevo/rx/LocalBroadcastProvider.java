/*
 * Wraps a LocalBroadcastManager so callers can observe matching local broadcasts as an Observable
 * of Intent.
 */
package com.nortafen.kevo.rx;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import io.reactivex.Observable;

public class LocalBroadcastProvider {

    final LocalBroadcastManager broadcastManager;

    public LocalBroadcastProvider(LocalBroadcastManager broadcastManager) {
        this.broadcastManager = broadcastManager;
    }

    public Observable<Intent> observe(IntentFilter filter){
        // Registration happens per subscription in ReceiverOnSubscribe and ends when that
        // subscription is disposed.
        return Observable.create(new ReceiverOnSubscribe(this, filter));
    }
}
