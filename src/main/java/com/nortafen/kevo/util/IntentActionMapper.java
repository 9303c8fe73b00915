/*
 * Rx function that maps each Intent to its action string.
 */
package com.nortafen.kevo.util;

import android.content.Intent;

class IntentActionMapper implements io.reactivex.functions.Function<Intent, String> {

    final LockStatusSource source;

    IntentActionMapper(LockStatusSource source) {
        this.source = source;
    }

    @Override
    public String apply(Intent intent) {
        return intent.getAction();
    }
}
