package com.nortafen.kevo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sends the logout right away while the app is in the foreground, otherwise marks it as pending
 * until an activity is started.
 */
class ForegroundLogoutReceiver extends BroadcastReceiver {
    final ForegroundTracker tracker;

    ForegroundLogoutReceiver(ForegroundTracker tracker) {
        this.tracker = tracker;
    }

    @Override public void onReceive(Context context, Intent intent) {
        // Several 403 broadcasts received in the background collapse into one pending logout.
        if(tracker.isInForeground()) {
            tracker.sendLogout(context);
        } else {
            tracker.logoutPending = true;
        }
    }
}
