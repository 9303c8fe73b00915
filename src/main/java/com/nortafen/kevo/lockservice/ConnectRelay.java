/*
 * Maps a StoppedCallback event from the lock event bus onto LockBroadcaster.broadcastConnect,
 * ignoring the Void payload.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.StoppedCallback;

class ConnectRelay implements StoppedCallback {
    final LockBroadcaster owner;

    ConnectRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Void event) {
        owner.broadcastConnect();
    }
}
