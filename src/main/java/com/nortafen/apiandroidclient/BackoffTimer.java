/*
 * Timer that schedules a single task after an exponentially growing delay, capped at a
 * caller-given maximum.
 */
package com.nortafen.apiandroidclient;

import java.util.Timer;
import java.util.TimerTask;

public class BackoffTimer extends Timer {

    private long computeBackoff(int retryCount, long backoffPeriod) {
        // Delay is ceil((2^retryCount - 1) / 2) seconds: retry 0 gives 0 ms and retry 3 gives
        // ceil(3.5) * 1000 = 4000 ms, then the cap applies. It turns negative only when the long
        // multiplication overflows, for example at retry 55.
        long delay = (long) Math.ceil(0.5 * (Math.pow(2, retryCount) - 1)) * 1000;

        if (delay > backoffPeriod) {
            delay = backoffPeriod;
        }

        return delay;
    }

    public void scheduleWithBackoff(TimerTask task, int retryCount, long backoffPeriod) throws BackoffException {

        // Negative inputs are clamped to zero rather than rejected. A zero backoffPeriod caps
        // every delay at 0 ms, so the task runs at once.
        if (retryCount < 0) {
            retryCount = 0;
        }

        if (backoffPeriod < 0) {
            backoffPeriod = 0;
        }

        if (task == null) {
            throw new IllegalArgumentException("task must not be null.");
        }

        // Can't have a negative delay.
        if (this.computeBackoff(retryCount, backoffPeriod) < 0) {
            throw new BackoffException(this);
        }

        super.schedule(task, computeBackoff(retryCount, backoffPeriod));
    }
}
