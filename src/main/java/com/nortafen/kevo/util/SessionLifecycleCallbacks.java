/*
 * Drives the owning KevoApplication's session work from activity lifecycle events, ignoring
 * SplashActivity. On each resume of another activity it loads the account and, only if that
 * succeeds, sends a RegisterGcmRequest, enables listeners and initializes Bluetooth; either way it
 * then unregisters the sensor and stops the timer. On pause it starts the timer again, so the
 * timer runs from one pause until the next resume.
 */
package com.nortafen.kevo.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.activities.SplashActivity;
import com.nortafen.kevo.network.RegisterGcmRequest;
import com.nortafen.analytics.Logger;

/**
 * Starts the session work when an activity other than the splash screen resumes
 * and starts the timer when one pauses.
 */
class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final KevoApplication owner;

    SessionLifecycleCallbacks(KevoApplication kevoApplication) {
        owner = kevoApplication;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    @Override public void onActivityResumed(Activity activity) {
        // Compares exact class names, so subclasses of SplashActivity are not excluded.
        if (!activity.getClass().getName().equals(SplashActivity.class.getName())) {
            try {
                // Fails with AccountLoadException when the account can't be loaded
                KevoAccountManager.getAccount(activity);
                SocketConnector.executeRequest(activity, new RegisterGcmRequest());
                owner.enableListeners();
                KevoApplication.initBluetooth(activity);
            } catch (AccountLoadException e) {
                Logger.logError(e.toString());
            }

            // Runs whether or not the account loaded, so a failed load still stops a timer started
            // on the previous pause.
            owner.unregisterSensor();
            owner.stopTimer();
        }
    }

    @Override public void onActivityPaused(Activity activity) {
        if (!activity.getClass().getName().equals(SplashActivity.class.getName())) {
            owner.startTimer();
        }
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }
}
