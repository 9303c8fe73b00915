/*
 * Passes the Bundle of each ExtrasCallback event to LockBroadcaster.broadcastEnrollFailed, which
 * copies it, when not null, into the broadcast.
 */
package com.nortafen.kevo.lockservice;

import android.os.Bundle;

import com.nortafen.support.callback.ExtrasCallback;

class EnrollFailedRelay implements ExtrasCallback {
    final LockBroadcaster owner;

    EnrollFailedRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Bundle event) {
        owner.broadcastEnrollFailed(event);
    }
}
