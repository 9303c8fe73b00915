/*
 * Broadcast receiver set up by registerReceivers for the enroll, lock-creation and
 * connection-failure actions; it hands every intent unchanged to the activity's handleBroadcast.
 */
package com.nortafen.kevo.locksetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockSetupReceiver extends BroadcastReceiver {
    final LockSetupActivity2 activity;

    LockSetupReceiver(LockSetupActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.handleBroadcast(context, intent);
    }
}
