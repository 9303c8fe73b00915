/*
 * Timer task that calls notifyTick(6) on its state machine once when the timeout fires.
 */
package com.nortafen.kevo.util;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {

    final LockStateMachine owner;

    TimeoutTask(LockStateMachine stateMachine) {
        super();
        owner = stateMachine;
    }

    @Override
    public void run() {
        owner.notifyTick(6);
    }
}
