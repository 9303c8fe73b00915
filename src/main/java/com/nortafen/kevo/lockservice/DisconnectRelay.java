/*
 * Maps a FinishedCallback event from the lock event bus onto LockBroadcaster.broadcastDisconnect,
 * ignoring the Void payload.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.FinishedCallback;

class DisconnectRelay implements FinishedCallback {
    final LockBroadcaster owner;

    DisconnectRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Void event) {
        owner.broadcastDisconnect();
    }
}
