/*
 * Reports each elapsed connection time from ElapsedTimer to Crashlytics Answers as a "Local
 * Connection" custom event.
 */
package com.nortafen.kevo.bluetooth;

import android.os.Build;

import com.crashlytics.android.answers.CustomEvent;
import com.nortafen.kevo.util.ElapsedTimer;

/**
 * Logs the time spent connecting via bluetooth.
 */
class ConnectionAnalytics extends ElapsedTimer {

    @Override
    protected void onElapsed(long millis) {
        // The device attribute joins manufacturer, model and product with commas, and the time
        // carries the raw milliseconds.
        String deviceModel = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.PRODUCT;
        CustomEvent event = new CustomEvent("Local Connection")
                .putCustomAttribute("device", deviceModel)
                .putCustomAttribute("time", millis);
        com.crashlytics.android.answers.Answers.getInstance().logCustom(event);
    }
}
