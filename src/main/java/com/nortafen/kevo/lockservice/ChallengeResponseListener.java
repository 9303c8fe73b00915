/*
 * Feeds the key type of each KeyEvent2 on the bus into LockConnection.setInteractionState, whose
 * value LockConnection.getKeyType later returns.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;

class ChallengeResponseListener implements KeyEventCallback {
    final LockConnection owner;

    ChallengeResponseListener(LockConnection owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(KeyEvent2 event) {
        owner.setInteractionState(event.getKeyType());
    }
}
