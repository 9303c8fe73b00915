/*
 * Loads every permission that shares a lock with one given permission and pushes them to a
 * PermissionView. start subscribes to local lock-list success and failure broadcasts. Subscribing
 * fires PermissionStartHandler, which sends a RegisterGcmRequest through SocketConnector. Each
 * matching broadcast runs PermissionRefreshHandler, which calls loadPermissions and then
 * showPermissions. attachView must come before start, because both handlers read view, and stop
 * disposes of the latest subscription.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.util.Pair;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.RegisterGcmRequest;
import com.nortafen.kevo.rx.LocalBroadcastProvider;
import com.nortafen.lockstore.DatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PermissionPresenter {
    private final String permissionId;
    /**
     * Holds only the most recent subscription, and each start overwrites it.
     */
    private io.reactivex.disposables.Disposable subscription;
    private LocalBroadcastProvider busSource;
    /**
     * Set by attachView and read directly by both handlers.
     */
    PermissionView view;

    PermissionPresenter(String permissionId, LocalBroadcastProvider busSource) {
        this.permissionId = permissionId;
        this.busSource = busSource;
    }

    /**
     * Sends a RegisterGcmRequest with the given context; nothing here reads its result.
     */
    void sync(Context context) {
        SocketConnector.executeRequest(context, new RegisterGcmRequest());
    }

    /**
     * Returns an empty list when there is no database. It returns null when no permission row has
     * permissionId. Otherwise it returns two sections, Active first and Pending second. Expired
     * permissions are deleted before anything is read.
     */
    final List<Pair<String, PermissionItem[]>> loadPermissions() {
        List<Pair<String, PermissionItem[]>> whatToShow;

        DatabaseManager db = DatabaseManager.getInstance(view.getContext(), new AccountProvider());
        if (db == null) {
            whatToShow = Collections.emptyList();
        } else {
            db.deleteExpiredPermissions();

            // Get lock id
            final String lockIdQuery = "_id='" + String.valueOf(permissionId).replace("'", "''") + "'";
            Cursor c = db.query("permissions",
                    new String[] {"_id", "lock_id"}, lockIdQuery);
            // An unmatched id gives null, not an empty list, and that null goes straight to
            // showPermissions.
            if (c == null || !c.moveToFirst()) {
                if (c != null) {
                    c.close();
                }
                whatToShow = null;
            } else {
                // The lock id from the permission's own row limits both later queries to that
                // lock.
                final String lockId = c.getString(c.getColumnIndex("lock_id"));
                c.close();

                final String pendingQuery =
                        "lock_id='" + String.valueOf(lockId).replace("'", "''") + "' AND " +
                                "status='Pending'";
                Cursor pendingCursor = db.query("permissions", null, pendingQuery);
                // The array is sized from the row count and filled one row at a time, since
                // fromCursor reads only the current row.
                final PermissionItem[] pending = new PermissionItem[pendingCursor.getCount()];

                for (int i = 0; i < pending.length; ++i) {
                    pendingCursor.moveToPosition(i);
                    pending[i] = PermissionItem.fromCursor(pendingCursor);
                }
                pendingCursor.close();

                // The Active section holds everything on the lock that is not Pending and not of
                // type Delegate. The Pending section has no type filter.
                final String permissionQuery =
                        "lock_id='" + String.valueOf(lockId).replace("'", "''") + "' AND " +
                                "NOT status='Pending' AND " +
                                "NOT type='Delegate'";
                Cursor permissionCursor = db.query("permissions", null, permissionQuery);
                final PermissionItem[] permissions = new PermissionItem[permissionCursor.getCount()];

                for (int i = 0; i < permissions.length; ++i) {
                    permissionCursor.moveToPosition(i);
                    permissions[i] = PermissionItem.fromCursor(permissionCursor);
                }
                permissionCursor.close();

                whatToShow = new ArrayList<>();
                // Titles carry the counts; for example, three active rows give "3 Active".
                whatToShow.add(new Pair<>(permissions.length + " Active", permissions));
                whatToShow.add(new Pair<>(pending.length + " Pending", pending));
            }
        }

        return whatToShow;
    }

    private io.reactivex.Observable<Intent> buildEventObservable() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(UserGetLocksRequest.failAction);
        filter.addAction(UserGetLocksRequest.successAction);
        // doOnSubscribe runs PermissionStartHandler on every subscription, so every start triggers
        // a sync.
        return busSource.observe(filter).doOnSubscribe(new PermissionStartHandler(this));
    }

    void stop() {
        // Does nothing until start has run once.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    void attachView(PermissionView view) {
        this.view = view;
    }

    /**
     * Each call builds a new observable, subscribes the refresh handler, and stores the
     * subscription for stop.
     */
    void start() {
        // Subscribe observer
        subscription = buildEventObservable().subscribe(new PermissionRefreshHandler(this));
    }
}
