/*
 * Models one lock as read from JSON, with Gson mapping the id key to _id, and exposes its fields
 * through getters. toContentValues flattens the scalar fields and the nested Stats into one
 * ContentValues row; permissions, features and timeOffset are not written there. A class-wide
 * volatile flag is read and cleared by checkForUncalibratedLocks.
 */
package com.nortafen.apiandroidclient.model;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;
import com.nortafen.analytics.Logger;

import java.util.List;

public class Lock
{
    /**
     * Returns the flag and clears it under one class-level lock, so two concurrent callers of this
     * method cannot both see the same true.
     */
    public static synchronized boolean checkForUncalibratedLocks()
    {
      boolean result = sHasUncalibratedLocks;
      sHasUncalibratedLocks = false;
      return result;
    }

    private String name;
    private String description;

    /**
     * Gson fills this from the JSON key id; the row key written later is _id.
     */
    @SerializedName("id")
    private String _id;
    private String brand;
    private String deviceCertToken;
    private String upgradeStatus;
    private String upgradeVersion;
    private String firmwareVersion;
    private String boltState;
    private String boltStateTime;
    private int hardwareType;

    private Stats stats;
    private float timeOffset;
    private List<Permission> permissions;
    private List<LockFeature> features;

    /**
     * Shared by all Lock instances; volatile makes a write visible to other threads even outside
     * the synchronized method.
     */
    private static volatile boolean sHasUncalibratedLocks = false;

    public String getBoltState()
    {
        return boltState;
    }

    public String getBoltStateTime()
    {
        return boltStateTime;
    }

    public String getBrand()
    {
        return brand;
    }

    public List<LockFeature> getFeatures()
    {
        return features;
    }

    public String getFirmwareVersion()
    {
        return firmwareVersion;
    }

    public int getHardwareType()
    {
        return hardwareType;
    }

    public String getName()
    {
        return name;
    }

    public List<Permission> getPermissions()
    {
        return permissions;
    }

    public Stats getStats()
    {
        return stats;
    }

    public String getUpgradeStatus()
    {
        return upgradeStatus;
    }

    public String getUpgradeVersion()
    {
        return upgradeVersion;
    }

    public String get_id()
    {
        return _id;
    }

    public void toContentValues(ContentValues cv)
    {
        Logger.logVerbose(firmwareVersion);

        Logger.logVerbose(upgradeStatus);

        cv.put("_id", _id);
        cv.put("name", name);
        cv.put("description", description);
        cv.put("brand", brand);
        cv.put("upgradeStatus", upgradeStatus);
        cv.put("upgradeVersion", upgradeVersion);
        cv.put("firmwareVersion", firmwareVersion);
        cv.put("boltState", boltState);
        cv.put("boltStateTime", boltStateTime);
        cv.put("hardwareType", hardwareType);

        // stats must be non-null here; its counters go into the same ContentValues, so their keys
        // share the lock's key space.
        stats.toContentValues(cv);
    }
}
