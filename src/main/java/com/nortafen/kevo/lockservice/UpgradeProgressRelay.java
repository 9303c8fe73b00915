/*
 * Passes each CountEvent from a CountCallback event to broadcastUpgradeProgress, which puts its
 * count, unchanged, into the progress broadcast.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.CountCallback;
import com.nortafen.support.callback.event.CountEvent;

class UpgradeProgressRelay implements CountCallback {
    final LockBroadcaster owner;

    UpgradeProgressRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(CountEvent event) {
        owner.broadcastUpgradeProgress(event);
    }
}
