/*
 * Rx consumer that, each time it receives a Disposable, sends a new DeviceInfoRequest through
 * SocketConnector using the source's context. The Disposable itself is left untouched.
 */
package com.nortafen.kevo.util;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.DeviceInfoRequest;

class SyncEventConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    final LockStatusSource source;

    SyncEventConsumer(LockStatusSource source) {
        this.source = source;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable subscription) {
        SocketConnector.executeRequest(this.source.context, new DeviceInfoRequest());
    }
}
