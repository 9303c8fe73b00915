/*
 * Subclasses ElapsedTimer to serve as the owner's upgrade timer. When the timer reports elapsed
 * time, it logs an "Upgrade Failed" analytics event tagged with the device and that time.
 */
package com.nortafen.kevo.lockservice;

import android.os.Build;

import com.nortafen.kevo.util.ElapsedTimer;

class UpgradeFailureTimer extends ElapsedTimer {
    final LockBroadcaster owner;

    UpgradeFailureTimer(LockBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    protected void onElapsed(long time) {
        // Manufacturer, model and product are joined with commas into one attribute value.
        String version = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.PRODUCT;

        com.crashlytics.android.answers.CustomEvent callbackEvent = new com.crashlytics.android.answers.CustomEvent("Upgrade Failed")
                .putCustomAttribute("device", version)
                .putCustomAttribute("time", time);

        com.crashlytics.android.answers.Answers.getInstance().logCustom(callbackEvent);
    }
}
