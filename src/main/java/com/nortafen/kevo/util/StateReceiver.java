/*
 * Broadcast hook for the owner fragment: any broadcast it receives, whatever its intent, makes the
 * fragment's navigator run promptIfNeeded with that fragment.
 */
package com.nortafen.kevo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StateReceiver extends BroadcastReceiver {
    final RateKevoFragment owner;

    StateReceiver(RateKevoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.navigator.promptIfNeeded(owner);
    }
}
