/*
 * Operations a lock list screen must offer: refreshing and swapping its cursor, adding locks,
 * toggling the refresh spinner and empty state, removing or marking items by position, and
 * observing item clicks and status changes.
 */
package com.nortafen.kevo.locklist;

import android.database.Cursor;

import io.reactivex.Observable;

import com.nortafen.kevo.rx.ModuleSingleton;

interface LockListView
{
    void refresh();

    void swapCursor(Cursor cursor);

    void addLock(String id, String name, String data);
    void addLockDetailed(String id, String name, String data, String start, String end);
    void setRefreshing(boolean refreshing);
    void hideEmptyState();
    Observable<Integer> observeItemClicks();
    boolean hasLocks();

    Observable<ModuleSingleton> observeStatusChanges();

    void requestLockAction(String lockId, String action, String id);

    void removeItem(int itemPosition);
    void markItem(int itemPosition);

}
