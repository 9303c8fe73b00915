/*
 * Hands each HardwareInfo from a ResultCallback event to LockBroadcaster.broadcastLockEvent, which
 * reports it to the server, the user and local listeners.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.ResultCallback;
import com.nortafen.support.device.HardwareInfo;

class LockEventRelay implements ResultCallback {
    final LockBroadcaster owner;

    LockEventRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(HardwareInfo event) {
        owner.broadcastLockEvent(event);
    }
}
