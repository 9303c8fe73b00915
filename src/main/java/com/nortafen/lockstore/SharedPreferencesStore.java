/*
 * Backs KeyValueStore with a private SharedPreferences file named by the caller. Missing keys read
 * as an empty string, and writes go through apply(), which persists them asynchronously.
 */
package com.nortafen.lockstore;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStore implements KeyValueStore {

    private final SharedPreferences preferences;
    private final String preferencesName;

    public SharedPreferencesStore(Context context, String preferencesName) {
        this.preferencesName = preferencesName;
        this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    @Override
    public String getValue(String key) {
        return preferences.getString(key, "");
    }

    @Override
    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
