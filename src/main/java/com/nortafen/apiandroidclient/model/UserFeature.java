/*
 * Describes one user feature with the same four fields and ContentValues keys as LockFeature.
 */
package com.nortafen.apiandroidclient.model;

import android.content.ContentValues;

public class UserFeature
{
    private int feature;
    private String available;
    private String reason;
    private String requiredVersion;

    /**
     * Each constant is a distinct power of two, so several can be OR-ed into one int and tested
     * with a bitwise AND; for example 1 | 8 gives 9, and 9 & 8 is non-zero.
     */
    public static final int USER_FEATURE_KEVO_PLUS          = 1;
    public static final int USER_FEATURE_NEST               = 2;
    public static final int USER_FEATURE_HONEYWELL          = 4;
    public static final int USER_FEATURE_KEVO_TWO           = 8;
    public static final int USER_FEATURE_DIAGNOSTICS        = 16;
    public static final int USER_FEATURE_KEVO_CONVERT       = 32;
    public static final int USER_FEATURE_LOCK_COMMAND_MODE_TOGGLE = 64;
    public static final int USER_FEATURE_BALDWIN            = 128;

    public void toContentValues(ContentValues cv)
    {
        cv.put("reason", reason);
        cv.put("feature", feature);
        cv.put("available", available);
        cv.put("requiredVersion", requiredVersion);
    }
}
