/*
 * Maps lock error codes 1, 3, 4, 5 and 7 to messages; 1 and 4 share the connection message.
 */
package com.nortafen.kevo.locksetup;

import android.content.Context;

import com.nortafen.kevo.R;

class LockErrorStringMap extends ResourceStringMap {
    LockErrorStringMap(Context context) {
        // Capacity 5 matches the five codes registered below.
        super(5, context);
        mapCodeToResource(1, R.string.connectionErrorMessage);
        mapCodeToResource(4, R.string.connectionErrorMessage);
        mapCodeToResource(7, R.string.alertBleNotCapable);
        mapCodeToResource(3, R.string.text_setup_error);
        mapCodeToResource(5, R.string.lock_busy_message);
    }
}
