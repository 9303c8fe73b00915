package com.nortafen.kevo.util;

/**
 * Unregisters the given listener from every sensor on the source's sensor manager.
 */
class UnregisterSensorListener implements b.b.d.e<MovementSensorListener> {
    final MovementSensorSource sensorSource;

    UnregisterSensorListener(MovementSensorSource sensorSource) {
        this.sensorSource = sensorSource;
    }

    @Override
    public void a(MovementSensorListener movementSensorListener) {
        sensorSource.sensorManager.unregisterListener(movementSensorListener);
    }
}
