/*
 * Turns an IntegerCallback event into a UPC error local broadcast, sent through the owner's
 * sendBroadcast.
 */
package com.nortafen.kevo.lockservice;

import android.content.Intent;

import com.nortafen.support.callback.IntegerCallback;

class UpcErrorRelay implements IntegerCallback {
    final LockBroadcaster owner;

    UpcErrorRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Integer event) {
        Intent intent = new Intent("com.nortafen.kevo.UPC_ERROR_BROADCAST");

        // A null code still sends the broadcast, just without the extra; receivers must use the
        // extra key's full prefix exactly as written.
        if (event != null) {
            intent.putExtra("com.nortafen.kevo.support.protocol.UPC_ERROR_KEY", event);
        }

        owner.sendBroadcast(intent);
    }
}
