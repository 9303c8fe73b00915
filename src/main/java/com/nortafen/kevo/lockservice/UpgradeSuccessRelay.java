/*
 * Relays a ConfigCallback event to broadcastUpgradeSuccess, which sends the success action without
 * any data from the ConfigEvent.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.ConfigCallback;
import com.nortafen.support.callback.event.ConfigEvent;

class UpgradeSuccessRelay implements ConfigCallback {
    final LockBroadcaster owner;

    UpgradeSuccessRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(ConfigEvent event) {
        owner.broadcastUpgradeSuccess(event);
    }
}
