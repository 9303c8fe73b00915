/*
 * Forwards each status broadcast to the owning activity's handler and discards the handled flag it
 * returns.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockStatusReceiver extends BroadcastReceiver {
    final LockStatusBaseActivity owner;

    LockStatusReceiver(LockStatusBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.handleStatusBroadcast(context, intent);
    }
}
