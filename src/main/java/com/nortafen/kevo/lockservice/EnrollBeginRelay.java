/*
 * Passes the Bundle of each BundleCallback event to LockBroadcaster.broadcastEnrollBegin, which
 * copies it, when not null, into the broadcast.
 */
package com.nortafen.kevo.lockservice;

import android.os.Bundle;

import com.nortafen.support.callback.BundleCallback;

class EnrollBeginRelay implements BundleCallback {
    final LockBroadcaster owner;

    EnrollBeginRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Bundle event) {
        owner.broadcastEnrollBegin(event);
    }
}
