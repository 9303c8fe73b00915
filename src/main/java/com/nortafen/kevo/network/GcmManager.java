package com.nortafen.kevo.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nortafen.analytics.Logger;

/**
 * This class serves as the accessory for gcm registration related things.  Note that all of the methods in this class
 * are slow, they should be called in an async task whenever possible.
 */
public class GcmManager {

    /**
     * This variable represents the Sender Id for which the app registers to receive push messages from GCM.
     */
    static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * This is the name for preferences storage where we are storing the last registration ID and app version code.
     */
    static final String GCM_MANAGER_PREFERENCES = "com.nortafen.kevo.network.GcmManager.GCM_MANAGER_PREFERENCES";

    /**
     * This is the name for the key against which the current registration ID that was previously obtained from Google.
     */
    static final String REGISTRATION_ID_KEY = "com.nortafen.kevo.network.GcmManager.REGISTRATION_ID_KEY";

    /**
     * This is the name for the key against which the current version of the app that was used for gcm registration is
     * to be stored.  This value is important, because a new registration ID is required to be generated whenever the
     * application version changes.
     */
    static final String APP_VERSION_KEY = "com.nortafen.kevo.network.GcmManager.APP_VERSION_KEY";

    /**
     * This method will verify the current application version aganst the stored gcm registration ID and optionally
     * request a new one from existence.
     *
     * @param context the application context
     * @return a new registration ID if the app version hs been updated, or the existing registration Id from storage,
     * or NULL if the registration ID was not stored.
     */
    public static String getRegistrationId(Context context) {
        // Stays null if any step below throws, so callers must accept a null ID.
        String registrationId = null;
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        try {
            SharedPreferences preferences = context.getSharedPreferences(GCM_MANAGER_PREFERENCES, Context.MODE_PRIVATE);
            // Defaults to 0 when nothing is stored, so a first run or a cleared registration
            // registers again whenever versionCode is above 0.
            int storedAppVersion = preferences.getInt(APP_VERSION_KEY, 0);
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            int appVersion = packageInfo.versionCode;
            // The test is strictly greater. With stored 12 and installed 13 the app registers
            // again; with stored 13 and installed 13 it reads the stored ID.
            if (appVersion > storedAppVersion) {
                // This is a blocking network call and must run off the main thread.
                registrationId = gcm.register(GCM_SENDER_ID);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(REGISTRATION_ID_KEY, registrationId);
                editor.putInt(APP_VERSION_KEY, appVersion);
                // commit() writes synchronously, so the ID and version are saved together before
                // the method returns.
                editor.commit();
            } else {
                registrationId = preferences.getString(REGISTRATION_ID_KEY, null);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, including an unknown package or a register
            // error. Nothing is written, so the next call tries again.
            Logger.logFailure("Failed to register with GCM!", e);
        }
        return registrationId;
    }

    /**
     * This method will delete stored registration ID and stored application version.
     *
     * @param context the application context
     */
    public static void clearRegistration(Context context) {
        // Resetting the version to 0 makes the next getRegistrationId call register again.
        SharedPreferences preferences = context.getSharedPreferences(GCM_MANAGER_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(REGISTRATION_ID_KEY, "");
        editor.putInt(APP_VERSION_KEY, 0);
        editor.commit();
    }
}
