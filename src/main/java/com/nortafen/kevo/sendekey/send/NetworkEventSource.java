/*
 * Listens for local broadcasts carrying either of the two SendEkeyRequest actions and exposes them
 * as a stream of action strings. SendResultHandler treats ROUTE_PATH as success and ROUTE_NAME as
 * failure.
 */
package com.nortafen.kevo.sendekey.send;

import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.kevo.network.SendEkeyRequest;
import com.nortafen.kevo.rx.LocalBroadcastProvider;

public class NetworkEventSource implements NetworkEventProvider
{
    private final IntentFilter filter = new IntentFilter();
    private final LocalBroadcastProvider source;

    public NetworkEventSource(Context context)
    {
        // Only these two actions pass the filter, so subscribers see no other broadcasts.
        filter.addAction(SendEkeyRequest.ROUTE_PATH);
        filter.addAction(SendEkeyRequest.ROUTE_NAME);

        source = new LocalBroadcastProvider(LocalBroadcastManager.getInstance(context));
    }

    @Override
    public io.reactivex.Observable<String> getStatusEvents()
    {
        return source.observe(filter)
            .flatMap(new NetworkEventMapper(this));
    }
}
