/*
 * Resource factory for Observable.using: call makes a new MovementSensorListener for each
 * subscription to the sensor source, so each one gets its own listener and emitter.
 */
package com.nortafen.kevo.util;

import java.util.concurrent.Callable;

class SensorListenerCallable implements Callable<MovementSensorListener> {
    final MovementSensorSource source;

    SensorListenerCallable(MovementSensorSource source) {
        this.source = source;
    }

    public MovementSensorListener createListener() {
        return new MovementSensorListener();
    }

    @Override
    public MovementSensorListener call() {
        return createListener();
    }
}
