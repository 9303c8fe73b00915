/*
 * Relays a StartedCallback event to broadcastUpgradeBegin, which announces the upgrade and starts
 * the owner's timer.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.StartedCallback;

class UpgradeBeginRelay implements StartedCallback {
    final LockBroadcaster owner;

    UpgradeBeginRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Void event) {
        owner.broadcastUpgradeBegin();
    }
}
