/*
 * Subscribe hook that connects one listener to the sensor manager: it gives the listener this
 * subscription's emitter before registering it at SENSOR_DELAY_NORMAL, so no early reading finds
 * the emitter null. Unregistering is left to UnregisterSensorListener.
 */
package com.nortafen.kevo.util;

import android.hardware.SensorManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class SensorRegistrationEmitter implements ObservableOnSubscribe<MovementEvent> {
    final MovementSensorListener listener;
    final SensorRegistration registration;

    SensorRegistrationEmitter(SensorRegistration registration, MovementSensorListener listener) {
        this.registration = registration;
        this.listener = listener;
    }

    @Override
    public void subscribe(ObservableEmitter<MovementEvent> emitter) {
        listener.setEmitter(emitter);
        registration.sensorManager.registerListener(listener,
                registration.sensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }
}
