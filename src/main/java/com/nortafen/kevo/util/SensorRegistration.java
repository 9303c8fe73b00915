package com.nortafen.kevo.util;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import b.b.f_2;

/**
 * For each listener, builds a stream whose emitter registers that listener on the sensor at normal
 * delay.
 */
class SensorRegistration implements b.b.d.f<MovementSensorListener, f_2<? extends MovementEvent>> {
    final Sensor sensor;
    SensorManager sensorManager;

    SensorRegistration(Sensor sensor, SensorManager manager) {
        this.sensor = sensor;
        this.sensorManager = manager;
    }

    @Override
    public f_2<? extends MovementEvent> a(MovementSensorListener listener) {
        return b.b.c_2.a(new SensorRegistrationEmitter(this, listener));
    }

}
