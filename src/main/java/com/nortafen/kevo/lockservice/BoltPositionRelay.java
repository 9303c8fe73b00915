/*
 * Relays each DeviceMessageCallback event from the lock event bus to
 * LockBroadcaster.broadcastBoltPosition, passing the HardwareInfo unchanged.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.DeviceMessageCallback;
import com.nortafen.support.device.HardwareInfo;

class BoltPositionRelay implements DeviceMessageCallback {
    final LockBroadcaster owner;

    BoltPositionRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(HardwareInfo event) {
        owner.broadcastBoltPosition(event);
    }
}
