/*
 * Turns an AuthFailedCallback event from the lock event bus into
 * LockBroadcaster.broadcastChallengeFailed, ignoring the empty Void payload.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.AuthFailedCallback;

class ChallengeFailedRelay implements AuthFailedCallback {
    final LockBroadcaster owner;

    ChallengeFailedRelay(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(Void event) {
        owner.broadcastChallengeFailed();
    }
}
