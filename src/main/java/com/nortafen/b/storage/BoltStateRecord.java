/*
 * Holds a lock's bolt state as an integer code plus the time it was recorded. A record can be
 * built directly, from a state name and a date string, or from a database row. The string paths
 * turn the stored name into a code through boltCodeOf. getUpdatedAt reports how far the recorded
 * time lies from the current time.
 */
package com.nortafen.b.storage;

import com.nortafen.analytics.DateUtils;
import com.nortafen.lockstore.KeyInfo;
import com.nortafen.lockstore.LockDetails;

import java.util.Date;

import net.sqlcipher.Cursor;

public class BoltStateRecord implements LockDetails {

    private KeyInfo bolt = null;
    private Date boltTime;
    private int boltCode;

    public BoltStateRecord(int state, Date date) {
        boltTime = date;
        boltCode = state;
    }

    public BoltStateRecord(int state, String dateString, KeyInfo bolt) {
        this.boltTime = DateUtils.parseDate(dateString);
        this.bolt = bolt;
        boltCode = state;
    }

    public BoltStateRecord(String boltState, String updateTime) {
        this.boltTime = DateUtils.parseDate(updateTime);
        this.boltCode = boltCodeOf(boltState);
    }

    /**
     * Matches the name case-insensitively, so "LockedBoltJam" gives 9. Five names are recognised
     * and any other name gives 0. A null name would throw, which fromCursor avoids by returning
     * early.
     */
    private static int boltCodeOf(String boltState) {
        int result = 0;

        switch (boltState.toLowerCase()) {
            case "locked":
                result = 1;
                break;
            case "unlocked":
                result = 2;
                break;
            case "lockedboltjam":
                result = 9;
                break;
            case "unlockedboltjam":
                result = 10;
                break;
            case "boltjam":
                result = 8;
                break;
        }

        return result;
    }

    public static BoltStateRecord fromCursor(Cursor c) {
        String state = c.getString(c.getColumnIndex("boltState"));
        String time = c.getString(c.getColumnIndex("boltStateTime"));
        // A null boltState column yields no record at all, so callers get null rather than a
        // record with code 0.
        return (state == null) ? null : new BoltStateRecord(state, time);
    }


    @Override
    public int getVersion() {
        return this.boltCode;
    }

    @Override
    public long getUpdatedAt() {
        // With no time this returns Long.MAX_VALUE. Otherwise it returns the absolute
        // DateUtils.secondsBetween value, so a time in the future counts the same as one in the
        // past.
        return boltTime == null ? Long.MAX_VALUE :
                Math.abs(DateUtils.secondsBetween(boltTime, new Date()));
    }

    @Override
    public KeyInfo getKeyInfo() {
        return this.bolt;
    }
}
