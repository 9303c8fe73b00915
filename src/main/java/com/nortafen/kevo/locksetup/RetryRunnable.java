package com.nortafen.kevo.locksetup;

import android.view.WindowManager;

/**
 * Posted by DelayedPostTask on the main looper once the enroll has succeeded. It ends the enroll
 * state and moves on to the next page, which gets the lock details stored in lockBundle.
 */
class RetryRunnable implements Runnable {
    final DelayedPostTask task;

    RetryRunnable(DelayedPostTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Undoes the keep-screen-on flag set in startEnrollTimeout, as ConnectionStateRunnable does
        // on failure, and lets back ask for the exit confirmation again.
        task.activity.enrolling = false;
        task.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        task.activity.contentHolder.navigateNext(task.activity.lockBundle);
    }
}
