/*
 * Relays an AuthSucceededCallback event to onUpgradeCancel, which sends the client
 * challenge-response success broadcast.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.AuthSucceededCallback;

class UpgradeCancelRelay implements AuthSucceededCallback {
    final LockBroadcaster owner;

    UpgradeCancelRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Void event) {
        owner.onUpgradeCancel();
    }
}
