/*
 * Counts every broadcast it receives by calling incrementSuccessfulLocks on the registrar's
 * AppPreferences; the intent's contents are not read.
 */
package com.nortafen.kevo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockEventReceiver extends BroadcastReceiver {
    final LockEventReceiverRegistrar registrar;
    LockEventReceiver(LockEventReceiverRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        registrar.lockEventHandler.incrementSuccessfulLocks();
    }
}
