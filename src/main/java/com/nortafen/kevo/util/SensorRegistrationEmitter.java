package com.nortafen.kevo.util;

import android.hardware.SensorManager;

import b.b.d_2;
import b.b.e_2;

class SensorRegistrationEmitter implements e_2<MovementEvent> {
    final MovementSensorListener listener;
    final SensorRegistration registration;

    SensorRegistrationEmitter(SensorRegistration registration, MovementSensorListener listener) {
        this.registration = registration;
        this.listener = listener;
    }

    @Override
    public void a(d_2<MovementEvent> emitter) {
        // The emitter must be set before registering, because onSensorChanged hands every event
        // straight to it.
        listener.setEmitter(emitter);
        registration.sensorManager.registerListener(listener,
                registration.sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }
}
