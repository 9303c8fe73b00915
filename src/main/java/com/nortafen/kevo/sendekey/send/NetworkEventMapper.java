/*
 * Turns each broadcast Intent into a one-item Observable of its action string. flatMap in
 * NetworkEventSource merges these into one stream of action strings.
 */
package com.nortafen.kevo.sendekey.send;

import android.content.Intent;

import io.reactivex.ObservableSource;

class NetworkEventMapper implements io.reactivex.functions.Function<Intent, ObservableSource<String>>
{
    final NetworkEventSource source;

    NetworkEventMapper(NetworkEventSource source)
    {
        this.source = source;
    }

    @Override
    public ObservableSource<String> apply(Intent intent)
    {
        return io.reactivex.Observable.just(intent.getAction());
    }
}
