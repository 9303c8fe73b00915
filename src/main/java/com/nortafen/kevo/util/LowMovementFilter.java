/*
 * Passes only squared displacements strictly below STABLE_THRESHOLD; because both thresholds are
 * 0.001f, a value exactly at it passes neither filter.
 */
package com.nortafen.kevo.util;

class LowMovementFilter implements io.reactivex.functions.Predicate<Double> {
    final MovementSensorSource source;

    LowMovementFilter(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public boolean test(Double aDouble) {
        return aDouble < MovementSensorSource.STABLE_THRESHOLD;
    }
}
