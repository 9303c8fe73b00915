/*
 * Bridges Android sensor callbacks into an RxJava emitter: each three-value gravity reading is
 * copied into a pooled MovementEvent, tagged with the last reported accuracy, and pushed
 * downstream. setEmitter must run before the listener is registered, because onSensorChanged uses
 * the emitter directly.
 */
package com.nortafen.kevo.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.ObservableEmitter;

import com.nortafen.analytics.Logger;

class MovementSensorListener implements SensorEventListener {

    private ObservableEmitter<MovementEvent> emitter;
    private int accuracy;

    void setEmitter(ObservableEmitter<MovementEvent> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy values outside the four known statuses are logged with empty text but are still
        // stored.
        String text = "";
        switch (accuracy) {
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                text = "low";
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                text = "medium";
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                text = "high";
                break;
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
                text = "unreliable";
                break;
        }
        Logger.logInfo("Sensor accuracy: " + text);
        this.accuracy = accuracy;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings from other sensor types, or with another value count, are dropped without
        // emitting anything.
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY && event.values.length == 3) {
            MovementEvent current = MovementEvent.obtain();
            current.dx = event.values[0];
            current.dy = event.values[1];
            current.dz = event.values[2];
            current.accuracy = accuracy;
            emitter.onNext(current);
        }
    }

}
