/*
 * Runs on a Timer thread after the 3-second delay set in onEnrollSuccess, and hands a
 * RetryRunnable to the activity's main looper.
 */
package com.nortafen.kevo.locksetup;

import android.os.Handler;

import java.util.TimerTask;

class DelayedPostTask extends TimerTask {
    final LockSetupActivity2 activity;

    DelayedPostTask(LockSetupActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        new Handler(activity.getMainLooper()).post(new RetryRunnable(this));
    }
}
