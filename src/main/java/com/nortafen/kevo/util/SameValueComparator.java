/*
 * Equality test for distinctUntilChanged: two key types count as the same when their codes match,
 * so code 16 followed by code 16 is emitted only once.
 */
package com.nortafen.kevo.util;

import com.nortafen.support.keytype.KeyType;

class SameValueComparator implements io.reactivex.functions.BiPredicate<KeyType, KeyType> {
    final MovementSensorSource source;

    SameValueComparator(MovementSensorSource source) {
        this.source = source;
    }

    @Override
    public boolean test(KeyType lhs, KeyType rhs) {
        return lhs.getCode() == rhs.getCode();
    }
}
