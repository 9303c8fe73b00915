package com.nortafen.kevo.util;

import b.b.f_2;

import com.nortafen.support.keytype.KeyType;

import java.util.concurrent.TimeUnit;

/**
 * Builds a stream from the single key type with a 15-second setting, then continues with latest.
 * latest is held raw, so its elements are not type-checked.
 */
class TimeoutFlatMapper implements b.b.d.f<KeyType, f_2<KeyType>> {
    final b.b.c_2 latest;
    final MovementSensorSource source;

    TimeoutFlatMapper(MovementSensorSource source, b.b.c_2 latest) {
        this.source = source;
        this.latest = latest;
    }

    @Override
    public f_2<KeyType> a(KeyType keyType) {
        return b.b.c_2.a(keyType)
                .a(15L, TimeUnit.SECONDS)
                .b(latest);
    }
}
