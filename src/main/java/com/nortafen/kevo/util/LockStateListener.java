/*
 * Callbacks from LockStateMachine. getTimeoutMillis sets the delay of each action timer.
 */
package com.nortafen.kevo.util;

public interface LockStateListener {
    void onStateChanged(LockState lockState, ActionState actionState);
    void onTick(int count);
    int getTimeoutMillis();
}
