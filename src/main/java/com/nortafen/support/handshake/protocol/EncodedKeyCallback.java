package com.nortafen.support.handshake.protocol;

import com.nortafen.support.callback.PacketSink;
import com.nortafen.support.callback.event.DeviceInfoEvent;

class EncodedKeyCallback implements PacketSink {
    final DeviceCertificateHandler owner;

    EncodedKeyCallback(DeviceCertificateHandler owner) {
        this.owner = owner;
    }

    /**
     * Stores the event's version string as the owner's encoded key, which is later Base64 decoded
     * for sending.
     */
    @Override
    public void onEvent(DeviceInfoEvent event) {
        owner.encodedKey = event.getVersion();
    }
}
