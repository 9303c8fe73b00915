package com.nortafen.kevo.bluetooth;

import android.os.Build;

import com.a.a.a.s;
import com.nortafen.kevo.util.ElapsedTimer;

/**
 * Logs the time spent connecting via bluetooth.
 */
class ConnectionAnalytics extends ElapsedTimer {

    @Override
    protected void onElapsed(long millis) {
        // The fields are joined by commas, e.g. manufacturer "M", model "X1" and product "p" give
        // "M,X1,p".
        String deviceModel = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.PRODUCT;
        s event = new s("Local Connection")
                .a("device", deviceModel)
                .a("time", millis);
        com.a.a.a.a_2.c().a(event);
    }
}
