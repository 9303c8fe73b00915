package com.nortafen.kevo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortafen.lockstore.KeyValueStore;

/**
 * Implementation of {@link KeyValueStore} interface for storing key/value pairs within application shared preferences
 * for storing information that must persist between device sessions.
 */
public class SharedPrefsUserStore implements KeyValueStore {
    /**
     * A private handle for the application's shared preferences.
     */
    private SharedPreferences prefs;

    public SharedPrefsUserStore(Context context) {
        prefs = context.getSharedPreferences("com.nortafen.kevo.USER_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * A null key returns null, while a key that was never stored returns "".
     */
    @Override
    public String getValue(String key){
        String retVal = null;

        if(key != null){
            retVal = prefs.getString(key, "");
        }

        return retVal;
    }

    /**
     * A null key or value is silently ignored, so null cannot be used to remove an entry. apply()
     * writes to disk asynchronously.
     */
    @Override
    public void setValue(String key, String value){
        if(key != null && value != null){
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            edit.apply();
        }
    }
}
