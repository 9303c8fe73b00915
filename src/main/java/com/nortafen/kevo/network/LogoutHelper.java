package com.nortafen.kevo.network;

import android.content.Context;
import android.os.Bundle;

import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.util.KevoApplication;

/**
 * This is a helper for logging a user out of the Kevo application.
 */
public class LogoutHelper {

    private final Context context;

    /**
     * Package-private; instances come from LogoutHelper_Factory.
     */
    LogoutHelper(Context context) {
        this.context = context;
    }

    /**
     * This method will logout the user, and then start the application
     * with the specified stimulus saved in the bundle so that it knows what
     * action caused the logout.
     *
     * @param stimulus the logout reason
     */
    public void logout(int stimulus) {
        // The account is logged out before the restart, so the restarted application starts
        // without it.
        KevoAccountManager.getInstance(context).logout();
        Bundle params = new Bundle();
        // The restarted application reads the reason under this key, so the string must match
        // wherever it is read.
        params.putInt("com.nortafen.kevo.LOGOUT_STIMULUS_KEY", stimulus);
        KevoApplication.start(context, params);
    }
}
