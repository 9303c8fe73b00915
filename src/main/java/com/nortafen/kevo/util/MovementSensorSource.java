package com.nortafen.kevo.util;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.nortafen.support.keytype.KeyType;

import java.util.concurrent.TimeUnit;

/**
 * Turns gravity sensor readings into movement key types: key type 16 while moving, and an empty
 * key type for readings below the still threshold.
 */
class MovementSensorSource {

    // Squared displacement above which the device counts as moving
    static final float MOVEMENT_THRESHOLD = 0.001f;
    // Squared displacement below which the device counts as still
    static final float STABLE_THRESHOLD = 0.001f;

    final SensorManager sensorManager;

    MovementSensorSource(SensorManager manager) {
        this.sensorManager = manager;
    }

    /**
     * Each subscription gets a fresh listener from SensorListenerCallable, registered by
     * SensorRegistration and unregistered by UnregisterSensorListener.
     */
    private b.b.c_2<Double> observeSensor(final Sensor sensor) {
        // Create an observable to interpret sensorManager callbacks
        return b.b.c_2.a(
                new SensorListenerCallable(this),
                new SensorRegistration(sensor, sensorManager),
                new UnregisterSensorListener(this))
                .b(1L, TimeUnit.SECONDS)
                // Subtract each previous event from the next, leaving only displacements
                .a(new DeltaReducer(this))
                // Compute the squared magnitude of each displacement
                .b(new MagnitudeMapper(this))
                .e();
    }

    private b.b.c_2<KeyType> computeDisplacement(b.b.c_2<Double> sensorValues) {
        // Keep displacements above the movement threshold and map them to key type 16
        return sensorValues.a(new HighMovementFilter(this)).b(new IdleStateMapper(this));
    }

    /**
     * Both thresholds are 0.001, so a squared displacement equal to the threshold passes neither
     * filter and yields nothing.
     */
    private b.b.c_2<KeyType> filterStableMotion(b.b.c_2<Double> sensorValues, b.b.c_2<KeyType> latest) {
        // Keep any value that is less than the threshold
        return sensorValues.a(new LowMovementFilter(this))
                // and map all those to emitting an empty keytype
                .b(new EmptyResultMapper(this))
                .a(new TimeoutFlatMapper(this, latest));
    }

    public b.b.c_2<KeyType> observeMovement() {
        final Sensor gravitySensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);

        // Without a gravity sensor, no listener is ever registered.
        if (gravitySensor == null) {
            return b.b.c_2.b();

        } else {
            // The same displacement stream feeds both branches, and the moving branch is passed
            // into the still branch as latest.
            b.b.c_2<Double> displacement = observeSensor(gravitySensor);
            b.b.c_2<KeyType> latest = computeDisplacement(displacement);
            return latest
                    .a(filterStableMotion(displacement, latest))
                    .a(new SameValueComparator(this));
        }

    }
}
