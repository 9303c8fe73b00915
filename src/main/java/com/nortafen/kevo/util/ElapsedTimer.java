/*
 * Measures the time from start() to stop() with elapsedRealtime and passes the milliseconds to
 * onElapsed. A stop without a preceding start reports nothing, and a repeated start restarts the
 * count. onElapsed runs while the lock on this is held.
 */
package com.nortafen.kevo.util;

import android.os.SystemClock;

public abstract class ElapsedTimer {

    private boolean running = false;
    private long startedAt = 0L;

    public void start() {
        synchronized(this) {
            running = true;
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        synchronized(this) {
            if (running) {
                running = false;
                onElapsed(SystemClock.elapsedRealtime() - startedAt);
            }

            startedAt = 0L;
        }
    }

    protected abstract void onElapsed(long timeMillis);
}
