/*
 * Holds permission and key counts that Lock nests, and copies all eight into ContentValues under
 * keys named like the fields.
 */
package com.nortafen.apiandroidclient.model;

import android.content.ContentValues;

public class Stats
{
    /**
     * These four are private and leave the object only through toContentValues; the other four are
     * public.
     */
    private int maxKeyCount;
    private int remainingKeyCount;
    private int rejectedPermissions;
    private int revokedPermissions;

    public int activePermissions;
    public int pendingPermissions;
    public int availableKeyCount;
    public int totalKeyCount;

    public void toContentValues(ContentValues cv)
    {
        cv.put("activePermissions", activePermissions);
        cv.put("pendingPermissions", pendingPermissions);
        cv.put("rejectedPermissions", rejectedPermissions);
        cv.put("revokedPermissions", revokedPermissions);
        cv.put("availableKeyCount", availableKeyCount);
        cv.put("totalKeyCount", totalKeyCount);
        cv.put("maxKeyCount", maxKeyCount);
        cv.put("remainingKeyCount", remainingKeyCount);
    }
}
