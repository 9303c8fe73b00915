/*
 * Pooled, mutable holder for one sensor reading, whose components the pipeline overwrites in
 * place; callers get instances through obtain and hand them back with recycle once no stage will
 * read them again.
 */
package com.nortafen.kevo.util;

import com.nortafen.analytics.Logger;

class MovementEvent {

    /**
     * Holds at most 10 released events; releases beyond that are dropped, and releasing one that
     * is already pooled throws IllegalStateException.
     */
    private static final android.support.v4.util.Pools.SimplePool<MovementEvent> pool = new android.support.v4.util.Pools.SimplePool<>(10);

    double dx;
    double dy;
    double dz;
    int accuracy;

    private MovementEvent(double dx, double dy, double dz, int accuracy) {

        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.accuracy = accuracy;
    }

    public static MovementEvent obtain() {
        // acquire returns null when the pool is empty, and then a new zeroed event is made.
        MovementEvent instance = pool.acquire();
        if (instance == null) {
            instance = new MovementEvent(0.0, 0.0, 0.0, 0);
        }
        return instance;
    }

    /**
     * Clears the displacement values and returns this event to the pool.
     * A failed release is logged.
     */
    void recycle() {
        // accuracy is not reset here; the sensor listener overwrites it each time it reuses an
        // event.
        dx = dy = dz = 0.0;
        try {
            pool.release(this);
        } catch (IllegalStateException error) {
            Logger.logError("Tried to recycle an event twice: " + error.getMessage());
        }
    }

    @Override
    public String toString() {
        return "MovementEvent{" +
                "mDX=" + dx +
                ", mDY=" + dy +
                ", mDZ=" + dz +
                ", mAccuracy=" + accuracy +
                '}';
    }

}
