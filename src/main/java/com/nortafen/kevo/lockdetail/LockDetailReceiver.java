/*
 * Forwards every broadcast it receives to its LockDetailActivity's handleBroadcast, which filters
 * by action. The activity unregisters it in onDestroy.
 */
package com.nortafen.kevo.lockdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Dispatch broadcast messages to the host activity
 */
class LockDetailReceiver extends BroadcastReceiver {
    final LockDetailActivity activity;

    LockDetailReceiver(LockDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handleBroadcast(context, intent);
    }
}
