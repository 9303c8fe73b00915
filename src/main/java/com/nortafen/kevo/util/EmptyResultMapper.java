/*
 * Maps every value that reaches it, whatever the number, to a fresh KeyTypeNone; in the movement
 * pipeline these are the readings that passed the low-movement filter.
 */
package com.nortafen.kevo.util;

import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.keytype.KeyTypeNone;

class EmptyResultMapper implements io.reactivex.functions.Function<Double, KeyType> {
    final MovementSensorSource source;

    EmptyResultMapper(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public KeyType apply(Double aDouble) {
        return new KeyTypeNone();
    }
}
