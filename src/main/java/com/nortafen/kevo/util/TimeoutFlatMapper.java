/*
 * Holds back each stable-motion key type for 15 seconds and drops it if the movement stream emits
 * first. Example: a stable reading at 0s followed by movement at 5s emits nothing; with no
 * movement, KeyTypeNone arrives at 15s.
 */
package com.nortafen.kevo.util;

import io.reactivex.ObservableSource;

import com.nortafen.support.keytype.KeyType;

import java.util.concurrent.TimeUnit;

class TimeoutFlatMapper implements io.reactivex.functions.Function<KeyType, ObservableSource<KeyType>> {
    final io.reactivex.Observable latest;
    final MovementSensorSource source;

    TimeoutFlatMapper(MovementSensorSource source, io.reactivex.Observable latest) {
        this.source = source;
        this.latest = latest;
    }

    @Override
    public ObservableSource<KeyType> apply(KeyType keyType) {
        return io.reactivex.Observable.just(keyType)
                .delay(15L, TimeUnit.SECONDS)
                .takeUntil(latest);
    }
}
