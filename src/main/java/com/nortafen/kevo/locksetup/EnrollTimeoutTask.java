/*
 * Fires when the 20-second enroll timer from startEnrollTimeout expires, and reports a failure
 * that is not a certificate error.
 */
package com.nortafen.kevo.locksetup;

import java.util.TimerTask;

class EnrollTimeoutTask extends TimerTask {
    final LockSetupActivity2 activity;

    EnrollTimeoutTask(LockSetupActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        this.activity.onEnrollFailed(false);
    }
}
