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
        // Joins manufacturer, model and product with commas. The time is the value ElapsedTimer
        // passes in.
        String version = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.PRODUCT;

        com.a.a.a.s callbackEvent = new com.a.a.a.s("Upgrade Failed")
                .a("device", version)
                .a("time", time);

        com.a.a.a.a_2.c().a(callbackEvent);
    }
}
