/*
 * Describes one lock feature: a numeric feature code, an availability string, a reason and a
 * required version, all copied to ContentValues under bare keys.
 */
package com.nortafen.apiandroidclient.model;

import android.content.ContentValues;

public class LockFeature
{
    private int feature;
    private String available;
    private String reason;
    private String requiredVersion;

    private static final String TRUE = "true";

    public int getType()
    {
        return feature;
    }

    public boolean isAvailable()
    {
        // Case-insensitive match against "true"; null, empty or any other text gives false.
        return TRUE.equalsIgnoreCase(available);
    }

    public void toContentValues(ContentValues cv)
    {
        cv.put("reason", reason);
        cv.put("feature", feature);
        cv.put("available", available);
        cv.put("requiredVersion", requiredVersion);
    }
}
