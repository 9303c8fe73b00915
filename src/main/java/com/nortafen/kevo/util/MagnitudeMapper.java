/*
 * Turns a displacement into its squared length and returns the event to the pool. Example: dx
 * 0.02, dy 0, dz 0.01 gives 0.0005, which is under the thresholds.
 */
package com.nortafen.kevo.util;

class MagnitudeMapper implements io.reactivex.functions.Function<MovementEvent, Double> {
    final MovementSensorSource source;

    MagnitudeMapper(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public Double apply(MovementEvent delta) {
        final double result = delta.dx * delta.dx +
                delta.dy * delta.dy +
                delta.dz * delta.dz;
        delta.recycle();
        return result;
    }
}
