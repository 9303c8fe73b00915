/*
 * Disposer for Observable.using: when the sensor stream ends or is disposed, the listener made for
 * that subscription is unregistered from the source's sensor manager.
 */
package com.nortafen.kevo.util;

class UnregisterSensorListener implements io.reactivex.functions.Consumer<MovementSensorListener> {
    final MovementSensorSource sensorSource;

    UnregisterSensorListener(MovementSensorSource sensorSource) {
        this.sensorSource = sensorSource;
    }

    @Override
    public void accept(MovementSensorListener movementSensorListener) {
        sensorSource.sensorManager.unregisterListener(movementSensorListener);
    }
}
