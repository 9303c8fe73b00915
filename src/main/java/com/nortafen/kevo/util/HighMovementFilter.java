/*
 * Passes only squared displacements strictly above MOVEMENT_THRESHOLD, so a value exactly equal to
 * 0.001f is dropped.
 */
package com.nortafen.kevo.util;

class HighMovementFilter implements io.reactivex.functions.Predicate<Double> {
    final MovementSensorSource source;

    HighMovementFilter(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public boolean test(Double aDouble) {
        return aDouble > MovementSensorSource.MOVEMENT_THRESHOLD;
    }
}
