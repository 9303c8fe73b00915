package com.nortafen.lockstore;

/**
 * KeyValueStore interface for getting and setting simple string values for strings keys
 */
public interface KeyValueStore {
    /**
     * What a missing key returns depends on the implementation; SharedPreferencesStore returns "".
     */
    public String getValue(String key);

    public void setValue(String key, String value);
}
