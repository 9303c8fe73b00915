/*
 * Passes each ErrorCallback CodeEvent to broadcastUpgradeFailed, which maps its code to a failure
 * action and also handles null.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.ErrorCallback;
import com.nortafen.support.callback.event.CodeEvent;

class UpgradeFailedRelay implements ErrorCallback {
    final LockBroadcaster owner;

    UpgradeFailedRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(CodeEvent event) {
        owner.broadcastUpgradeFailed(event);
    }
}
