/*
 * Wraps the default SharedPreferences with typed getters and setters for three settings: a count
 * of successful locks, the next time the rate dialog may be presented, and whether that dialog is
 * enabled. Writes use apply, so they reach disk asynchronously.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * An object containing the application's preferences.
 */
public class AppPreferences {

    private static final String NUM_SUCCESSFUL_LOCKS_KEY = "com.nortafen.kevo.NUM_SUCCESSFUL_LOCKS";
    private static final String NEXT_TIME_TO_PRESENT_KEY = "com.nortafen.kevo.NEXT_TIME_TO_PRESENT";
    private static final String RATE_APP_DIALOG_ENABLED_KEY = "com.nortafen.kevo.RATE_APP_DIALOG_ENABLED";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * This is a read-modify-write: a stored value of 3 becomes 4, and a value that was never set
     * counts as 0, so it becomes 1.
     */
    void incrementSuccessfulLocks() {
        int numSuccessfulLocks = getSuccessfulLocks() + 1;
        preferences.edit().putInt(NUM_SUCCESSFUL_LOCKS_KEY, numSuccessfulLocks).apply();
    }

    public void setNextTimeToPresent(long time) {
        preferences.edit().putLong(NEXT_TIME_TO_PRESENT_KEY, time).apply();
    }

    public int getSuccessfulLocks() {
        return preferences.getInt(NUM_SUCCESSFUL_LOCKS_KEY, 0);
    }

    public void disableRateAppDialog() {
        preferences.edit().putBoolean(RATE_APP_DIALOG_ENABLED_KEY, false).apply();
    }

    public boolean isRateAppDialogEnabled() {
        // The dialog counts as enabled until disableRateAppDialog has stored false; nothing here
        // sets it back to true.
        return preferences.getBoolean(RATE_APP_DIALOG_ENABLED_KEY, true);
    }

    public long getNextTimeToPresent() {
        // Returns 0 until a time has been stored.
        return preferences.getLong(NEXT_TIME_TO_PRESENT_KEY, 0);
    }
}
