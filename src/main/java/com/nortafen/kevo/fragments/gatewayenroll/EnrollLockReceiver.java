/*
 * Reacts to any matching broadcast by pausing the owning fragment's video and then dispatching a
 * save with no data, so playback stops as the save goes out.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EnrollLockReceiver extends BroadcastReceiver {

    final EnrollLockFragment owner;

    EnrollLockReceiver(EnrollLockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.pauseVideo();
        owner.dispatchSave(null);
    }
}
