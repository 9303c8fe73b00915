package com.nortafen.kevo.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Counts the started activities and holds back logouts triggered by 403 errors until the app is
 * in the foreground.
 */
class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts started activities minus stopped ones. Android starts the next activity before
     * stopping the previous one, so switching screens keeps the count above zero.
     */
    private int foregroundCount;
    /**
     * Whether or not the BroadcastReceiver for sending logouts is registered with the
     * LocalBroadcastManager.
     */
    private boolean receiverRegistered;
    /**
     * Whether or not a logout message is waiting to be triggered. This will be set to true if a 403
     * error occurs while the app is in the background.
     */
    boolean logoutPending;
    private BroadcastReceiver logoutReceiver = new ForegroundLogoutReceiver(this);

    /**
     * Starts the application with a logout stimulus.
     */
    final void sendLogout(Context context) {
        Bundle extras = new Bundle();
        extras.putInt(
                "com.nortafen.kevo.LOGOUT_STIMULUS_KEY",
                1
        );
        KevoApplication.start(context, extras);
    }

    final boolean isInForeground() {
        return foregroundCount > 0;
    }

    @Override public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override public void onActivityStarted(Activity activity) {
        // Registers only on the first start. The flag stops later starts from adding the same
        // receiver again.
        if(!receiverRegistered) {
            // This action must match the one broadcast for 403 errors, or no logout is ever
            // triggered.
            IntentFilter intentFilter = new IntentFilter("403ErrorAction");
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
            broadcastManager.registerReceiver(logoutReceiver, intentFilter);
            receiverRegistered = true;
        }

        // A logout held while in the background is sent once, before the count goes up, and then
        // cleared so the next start does not repeat it.
        if(logoutPending) {
            sendLogout(activity);
            logoutPending = false;
        }

        foregroundCount++;
    }

    @Override public void onActivityResumed(Activity activity) {
    }

    @Override public void onActivityPaused(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {
        foregroundCount--;
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override public void onActivityDestroyed(Activity activity) {

    }
}
