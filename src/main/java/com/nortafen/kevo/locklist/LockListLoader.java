package com.nortafen.kevo.locklist;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.model.Lock;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.lockstore.TrackedMergeCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads lock entries from Database manager
 */
class LockListLoader extends android.support.v4.content.AsyncTaskLoader {
    /**
     * Static, so the out-of-date dialog is shown at most once per process across all loader
     * instances. Nothing resets it.
     */
    private static boolean dialogShown = false;
    /**
     * Holds the merged cursor of the last load, which is handed out in the result. closeCursor
     * closes it from onCancelLoad() and onReset().
     */
    private Cursor cursor;

    LockListLoader(Context context) {
        super(context);
    }

    /**
     * count only sets the list's starting capacity. Every remaining row is read.
     */
    private List<LockListItem> readLocks(int count, Cursor cursor) {
        List<LockListItem> locks = new ArrayList<>(count);

        while (cursor.moveToNext()) {
            LockListItem item = new LockListItem(
                    this.cursor.getString(this.cursor.getColumnIndex("_id")),
                    this.cursor.getString(this.cursor.getColumnIndex("lock_id")),
                    this.cursor.getString(this.cursor.getColumnIndex("name")),
                    this.cursor.getString(this.cursor.getColumnIndex("type")),
                    this.cursor.getString(this.cursor.getColumnIndex("upgradeStatus")),
                    this.cursor.getString(this.cursor.getColumnIndex("message")),
                    this.cursor.getString(this.cursor.getColumnIndex("grantee_id")),
                    this.cursor.getString(this.cursor.getColumnIndex("grantor_firstname")),
                    this.cursor.getString(this.cursor.getColumnIndex("grantor_lastname")));
            locks.add(item);
        }
        // Rewinds after reading, so whoever receives the cursor finds it on the first row.
        cursor.moveToFirst();
        return locks;
    }

    /**
     * Only the first call posts the dialog, and it goes through a main-looper Handler because
     * loading runs in the background.
     */
    private boolean showOutOfDateDialogOnce() {
        synchronized (this) {
            if (!dialogShown) {
                dialogShown = true;
                Handler mainHandler = new Handler(getContext().getMainLooper());
                mainHandler.post(new OutOfDateDialogTask(this));
            }
            // Returns true after any call, whether or not this call posted the dialog.
            return dialogShown;
        }
    }

    /**
     * Release our cursor to the system
     */
    private void closeCursor() {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    protected boolean onCancelLoad() {
        // Only a running load is cancelled: restartLoader also cancels a loader whose cursor the
        // list still shows, and that cursor is closed by onReset once the new load has arrived.
        boolean cancelled = super.onCancelLoad();
        if (cancelled) {
            closeCursor();
        }
        return cancelled;
    }

    /**
     * Loads the locks in the background
     *
     * @return result of the lock query
     */
    @Override
    public Object loadInBackground() {
        return loadLocks();
    }

    /**
     * Start Loader
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Attempt to close cursor
        closeCursor();
    }

    /**
     * Calls database manager to load all locks assigned to account
     *
     * @return result holding the lock entries and their cursor
     */
    public LockListResult loadLocks() {

        try {
            String accountId = KevoAccountManager.getAccount(getContext()).getClientId();
            final String[] returnColumns = new String[]{
                    "lock_id",
                    "name",
                    "type",
                    "_id",
                    "upgradeStatus",
                    "message",
                    "grantee_id",
                    "grantor_firstname",
                    "grantor_lastname",
                    "validTo",
                    "start",
                    "end",
                    "status"
            };

            DatabaseManager dm = DatabaseManager.getInstance(getContext(), new AccountProvider());

            // Expired permissions are deleted before querying, so they never make it into the
            // results.
            dm.deleteExpiredPermissions();

            // Quotes in the account id are doubled so it stays inside the SQL literal
            String escapedAccountId = String.valueOf(accountId).replace("'", "''");

            // Load the locks available to this user
            final String select = "grantee_id='" + escapedAccountId + "' AND NOT status='Pending'";
            Cursor activeCursor = dm.query("permissions", returnColumns, select);

            // Load pending locks
            final String pendingSelect = "grantee_id='" + escapedAccountId + "' AND status='Pending'";
            Cursor pendingCursor = dm.query("permissions", returnColumns, pendingSelect);

            // Pending rows come first in the merge, so item positions below pendingCount are
            // pending. For example, 2 pending and 3 active rows give positions 0-1 pending and 2-4
            // active.
            int pendingCount = pendingCursor.getCount();
            Cursor[] cursors = new Cursor[]{pendingCursor, activeCursor};

            this.cursor = new TrackedMergeCursor(cursors);
            List<LockListItem> lockItems = readLocks(pendingCursor.getCount() + activeCursor.getCount(), this.cursor);
            if (Lock.checkForUncalibratedLocks()) {
                showOutOfDateDialogOnce();
            }
            // The cursor stays open for the adapter.
            return new LockListResult(getId(), pendingCount, lockItems, cursor, true);

        } catch (AccountLoadException e) {
            Logger.logError(e.toString());
            return new LockListResult(-1, -1, null, null, false);
        }
    }
}
