/*
 * Carries one state change onto the main thread. run() first sets the button for the lock state,
 * then applies the operation state, whose label or progress can overwrite what the first call
 * showed.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.kevo.util.ActionState;
import com.nortafen.kevo.util.LockState;

class LockStateUpdateTask implements Runnable {

    final LockState lockState;

    final ActionState operationState;

    final LockUpdateHandler listener;

    LockStateUpdateTask(LockUpdateHandler listener, LockState lockState, ActionState operationState) {
        this.listener = listener;
        this.lockState = lockState;
        this.operationState =  operationState;
    }

    @Override
    public void run() {
        listener.updateLockButton(lockState);
        listener.updateOperationState(lockState, operationState);
    }

}
