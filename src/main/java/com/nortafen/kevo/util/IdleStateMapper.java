package com.nortafen.kevo.util;

import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.keytype.KeyTypeCustom;

/**
 * Used for readings above MOVEMENT_THRESHOLD. Each becomes a new KeyTypeCustom with code 16,
 * whatever the value.
 */
class IdleStateMapper implements b.b.d.f<Double, KeyType> {
    final MovementSensorSource source;

    IdleStateMapper(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public KeyType a(Double aDouble) {
        return new KeyTypeCustom((byte) 16);
    }
}
