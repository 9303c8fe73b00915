/*
 * Turns each value that passed the high-movement filter into a new KeyTypeCustom built with byte
 * code 16, whatever the value was.
 */
package com.nortafen.kevo.util;

import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.keytype.KeyTypeCustom;

class IdleStateMapper implements io.reactivex.functions.Function<Double, KeyType> {
    final MovementSensorSource source;

    IdleStateMapper(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public KeyType apply(Double aDouble) {
        return new KeyTypeCustom((byte) 16);
    }
}
