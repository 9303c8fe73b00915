/*
 * Scan step for the sensor stream: it subtracts the components of the event this reducer returned
 * last time from the new event, returns the old accumulated event to the pool, and passes the new
 * event on.
 */
package com.nortafen.kevo.util;

class DeltaReducer implements io.reactivex.functions.BiFunction<MovementEvent, MovementEvent, MovementEvent> {
    final MovementSensorSource source;

    DeltaReducer(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public MovementEvent apply(MovementEvent last, MovementEvent next) {
        next.dx -= last.dx;
        next.dy -= last.dy;
        next.dz -= last.dz;
        last.recycle();
        return next;
    }
}
