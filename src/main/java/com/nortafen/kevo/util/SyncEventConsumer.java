package com.nortafen.kevo.util;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.DeviceInfoRequest;

class SyncEventConsumer implements b.b.d.e<b.b.b.b_2> {

    final LockStatusSource source;

    SyncEventConsumer(LockStatusSource source) {
        this.source = source;
    }

    @Override
    public void a(b.b.b.b_2 subscription) {
        // Sends a new DeviceInfoRequest on every call. The subscription itself is not used.
        SocketConnector.executeRequest(this.source.context, new DeviceInfoRequest());
    }
}
