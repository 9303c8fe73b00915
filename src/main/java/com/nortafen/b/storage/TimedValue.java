/*
 * Holds key counts and text labels together with the moment the object was created, and tests how
 * long ago that was.
 */
package com.nortafen.b.storage;

import com.nortafen.analytics.DateUtils;
import com.nortafen.lockstore.KeyInfo;

import java.util.Date;

public class TimedValue implements KeyInfo {

    int value;
    int level;

    String name;
    String label;
    String code;
    String extra;
    Date created;

    public TimedValue(String name, int v, int level, String label, String code, String extra) {
        this.name = name;
        this.label = label;
        this.code = code;
        this.extra = extra;
        this.value = v;
        this.level = level;

        // The creation time is the reference point for elapsedMillis and isNinePlusOne.
        this.created = new Date();
    }

    @Override
    public int getMaxKeyCount() {
        return value;
    }

    @Override
    public int getRemainingKeyCount() {
        return level;
    }

    @Override
    public boolean isNinePlusOne() {
        // Turns true once the value from elapsedMillis exceeds 75.
        return elapsedMillis() > 75;
    }

    public long elapsedMillis() {
        // Absolute DateUtils.secondsBetween result from creation to now.
        return Math.abs(DateUtils.secondsBetween(created, new Date()));
    }
}
