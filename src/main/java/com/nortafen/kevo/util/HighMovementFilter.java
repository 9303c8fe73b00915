package com.nortafen.kevo.util;

/**
 * Passes squared displacements strictly above MOVEMENT_THRESHOLD; a value equal to it is dropped.
 */
class HighMovementFilter implements b.b.d.h<Double> {
    final MovementSensorSource source;

    HighMovementFilter(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public boolean a(Double aDouble) {
        return aDouble > MovementSensorSource.MOVEMENT_THRESHOLD;
    }
}
