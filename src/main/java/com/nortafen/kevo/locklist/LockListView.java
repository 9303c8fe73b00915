package com.nortafen.kevo.locklist;

import android.database.Cursor;

import b.b.c_2;

import com.nortafen.kevo.rx.ModuleSingleton;

/**
 * Contract the lock list screen fulfils; the observe methods expose user actions as streams rather
 * than callbacks.
 */
interface LockListView
{
    void refresh();

    void swapCursor(Cursor cursor);

    void addLock(String id, String name, String data);
    void addLockDetailed(String id, String name, String data, String start, String end);
    void setRefreshing(boolean refreshing);
    void hideEmptyState();
    /**
     * Each emission is the position of the clicked row in the list.
     */
    c_2<Integer> observeItemClicks();
    boolean hasLocks();

    c_2<ModuleSingleton> observeStatusChanges();

    void requestLockAction(String lockId, String action, String id);

    /**
     * Takes a row position, not a lock id.
     */
    void removeItem(int itemPosition);
    void markItem(int itemPosition);

}
