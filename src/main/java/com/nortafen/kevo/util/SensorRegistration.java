/*
 * Source factory for Observable.using: given the listener made for this subscription, it returns
 * an observable that registers that listener for the stored sensor on subscribe, using the same
 * sensor manager that UnregisterSensorListener later reads.
 */
package com.nortafen.kevo.util;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import io.reactivex.ObservableSource;

class SensorRegistration implements io.reactivex.functions.Function<MovementSensorListener, ObservableSource<? extends MovementEvent>> {
    final Sensor sensor;
    SensorManager sensorManager;

    SensorRegistration(Sensor sensor, SensorManager manager) {
        this.sensor = sensor;
        this.sensorManager = manager;
    }

    @Override
    public ObservableSource<? extends MovementEvent> apply(MovementSensorListener listener) {
        return io.reactivex.Observable.create(new SensorRegistrationEmitter(this, listener));
    }

}
