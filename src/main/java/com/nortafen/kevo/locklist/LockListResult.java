package com.nortafen.kevo.locklist;

import android.database.Cursor;

import java.util.List;

/**
 * Holds the outcome of one load. On failure the loader id and count are -1 and locks and cursor
 * are null, so check isSuccess first.
 */
class LockListResult {
    private final int loaderId;
    private final int pendingCount;
    private final List<LockListItem> locks;
    private final Cursor cursor;
    private final boolean success;

    LockListResult(int loaderId, int pendingCount, List<LockListItem> locks, Cursor cursor, boolean success) {
        this.loaderId = loaderId;
        this.pendingCount = pendingCount;
        this.locks = locks;
        this.cursor = cursor;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    Cursor getCursor() {
        return cursor;
    }

    int getPendingCount() {
        return pendingCount;
    }

    List<LockListItem> getLocks() {
        return locks;
    }

    int getLoaderId() {
        return loaderId;
    }
}
