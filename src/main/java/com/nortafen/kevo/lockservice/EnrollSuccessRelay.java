/*
 * Hands each KeyPayloadEvent to LockBroadcaster.broadcastEnrollSuccess, which copies its version,
 * certificates, lock id and nonce into the enroll-success broadcast.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.KeyPayloadCallback;
import com.nortafen.support.callback.event.KeyPayloadEvent;

class EnrollSuccessRelay implements KeyPayloadCallback {
    final LockBroadcaster owner;

    EnrollSuccessRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(KeyPayloadEvent event) {
        owner.broadcastEnrollSuccess(event);
    }
}
