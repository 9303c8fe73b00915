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
    private io.reactivex.Observable<Double> observeSensor(final Sensor sensor) {
        // Create an observable to interpret sensorManager callbacks
        return io.reactivex.Observable.using(
                new SensorListenerCallable(this),
                new SensorRegistration(sensor, sensorManager),
                new UnregisterSensorListener(this))
                .sample(1L, TimeUnit.SECONDS)
                // Subtract each previous event from the next, leaving only displacements
                .scan(new DeltaReducer(this))
                // Compute the squared magnitude of each displacement
                .map(new MagnitudeMapper(this))
                .share();
    }

    private io.reactivex.Observable<KeyType> computeDisplacement(io.reactivex.Observable<Double> sensorValues) {
        // Keep displacements above the movement threshold and map them to key type 16
        return sensorValues.filter(new HighMovementFilter(this)).map(new IdleStateMapper(this));
    }

    /**
     * Both thresholds are 0.001, so a squared displacement equal to the threshold passes neither
     * filter and yields nothing.
     */
    private io.reactivex.Observable<KeyType> filterStableMotion(io.reactivex.Observable<Double> sensorValues, io.reactivex.Observable<KeyType> latest) {
        // Keep any value that is less than the threshold
        return sensorValues.filter(new LowMovementFilter(this))
                // and map all those to emitting an empty keytype
                .map(new EmptyResultMapper(this))
                .flatMap(new TimeoutFlatMapper(this, latest));
    }

    public io.reactivex.Observable<KeyType> observeMovement() {
        final Sensor gravitySensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);

        // Without a gravity sensor, no listener is ever registered.
        if (gravitySensor == null) {
            return io.reactivex.Observable.empty();

        } else {
            // The same displacement stream feeds both branches, and the moving branch is passed
            // into the still branch as latest.
            io.reactivex.Observable<Double> displacement = observeSensor(gravitySensor);
            io.reactivex.Observable<KeyType> latest = computeDisplacement(displacement);
            return latest
                    .mergeWith(filterStableMotion(displacement, latest))
                    .distinctUntilChanged(new SameValueComparator(this));
        }

    }
}
