/*
 * Drives the lock list view: it loads lock results through the gateway, pushes the cursor or empty
 * state to the view and turns item clicks into navigation. accept must run before onResume,
 * because refreshLocks writes to the view, and detachView undoes accept; onPause cancels what
 * onResume and the click handlers started. lockItems and pendingCount are replaced on every
 * successful load and read by LockSelectionConsumer. Pending entries come first, because the
 * loader merges the pending cursor ahead of the active one. Each async task keeps its own
 * Disposable, and a new request of the same kind disposes the older one.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.nortafen.analytics.Logger;
import com.nortafen.util.callback.Callback;
import com.nortafen.kevo.R;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

class LockListPresenter implements Callback<LockListView> {
    private final LockListRepository gateway;
    private final Observable<Intent> statusObservable;
    private final LockManager lockRepository;
    LockListView view;
    private Disposable statusSubscription;
    Integer pendingCount;
    private Disposable accessSubscription;
    private Disposable loadSubscription;
    private LockListLoader loader;
    List<LockListItem> lockItems;
    private Disposable detailSubscription;
    private Disposable itemClickSubscription;
    private Disposable statusChangeSubscription;

    LockListPresenter(LockListRepository gateway, Observable<Intent> statusObservable, LockManager lockRepository) {
        this.gateway = gateway;
        this.statusObservable = statusObservable;
        this.lockRepository = lockRepository;
    }

    /**
     * Owners and admins open details directly. For other users, a lock with feature 16 first checks access
     * through the gateway, and any other lock goes straight to the eKey screen.
     */
    void onLockSelected(int position) {
        // position must be in range; LockSelectionConsumer checks it against lockItems before
        // calling.
        LockListItem item = lockItems.get(position);
        final String lockId = item.getLockId();

        Lock2 lock = lockRepository.findLock(lockId);
        if (lock == null) {
            Logger.logError("User has selected a lock that does not exist");
            return;
        }

        final String permissionId = item.getPermissionId();
        final String upgradeStatus = item.getUpgradeStatus();

        if (item.isOwner()) {
            view.addLock(upgradeStatus, permissionId, lockId);
        } else if (lock.hasFeature(16)) {
            // The locating message goes to the view before the access check starts, and an earlier
            // check that is still running is disposed, so only the latest answer navigates.
            view.removeItem(R.string.locating_lock);
            if (accessSubscription != null) {
                accessSubscription.dispose();
            }
            accessSubscription = gateway.observeConnection(lockId, permissionId)
                    .subscribe(new PermissionCheckConsumer(this, upgradeStatus, permissionId, lockId, item));
        } else {
            view.requestLockAction(item.getPermissionUserId(), permissionId, lockId);
        }
    }

    void onLoadResult(LockListResult result) {
        // Example: with no locks and a loader id equal to the constant in isNoLocksError, nothing
        // changes and the spinner keeps turning. With the constant in isLoadFailure, the empty
        // view is shown. In any other case, including any non-empty list, the new cursor is
        // swapped in.
        pendingCount = result.getPendingCount();
        lockItems = result.getLocks();
        int resId = result.getLoaderId();
        if (isNoLocksError(resId)) {
            // Nothing is shown and refreshing keeps its state
            return;
        } else if (isLoadFailure(resId)) {
            view.refresh();
        } else {
            view.swapCursor(result.getCursor());
        }
        view.setRefreshing(false);
    }

    final void showLockDetails(int lockPosition) {
        LockListItem item = lockItems.get(lockPosition);
        // The grantor names are joined with a single space even when one of them is empty, with
        // null read as empty.
        String fullName = (item.getGrantorFirstName() == null ? "" : item.getGrantorFirstName()) + " "
                + (item.getGrantorLastName() == null ? "" : item.getGrantorLastName());
        view.addLockDetailed(item.getLockId(), item.getPermissionId(), item.getGrantorId(), item.getLockName(), fullName);
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
        // Each status update after the dialog opens reloads the list through LockUpdatedConsumer,
        // and reopening details replaces the earlier subscription.
        detailSubscription = gateway.observeStatusUpdates()
                .subscribe(new LockUpdatedConsumer(this));
    }

    @Override
    public void accept(LockListView view) {
        this.view = view;
        itemClickSubscription = this.view.observeItemClicks()
                .subscribe(new LockSelectionConsumer(this));
        statusChangeSubscription = this.view.observeStatusChanges()
                .subscribe(new RefreshConsumer(this));

        // Status broadcasts are delayed two seconds and observed on the main thread before
        // LockStatusIntentConsumer touches the view.
        statusSubscription = statusObservable
                .delay(2L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LockStatusIntentConsumer(this));
    }

    void onResume() {
        refreshLocks();
    }

    void onPause() {
        view.setRefreshing(false);
        // loadSubscription is set by refreshLocks in onResume, so onPause must follow onResume.
        loadSubscription.dispose();
        if (accessSubscription != null) {
            accessSubscription.dispose();
        }
        if (detailSubscription != null) {
            detailSubscription.dispose();
        }
    }

    void detachView() {
        statusSubscription.dispose();
        itemClickSubscription.dispose();
        statusChangeSubscription.dispose();

        if (loader != null) {
            loader.cancelLoad();
            loader = null;
            if (view != null) {
                view.setRefreshing(false);
            }
        }
        // The three subscriptions made in accept are disposed before the view reference is
        // dropped.
        view = null;
    }

    final void refreshLocks() {
        view.setRefreshing(true);

        // An unfinished load is disposed, so only the newest result reaches LoadResultConsumer.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }

        loadSubscription = gateway.observeLocks()
                .subscribe(new LoadResultConsumer(this));
    }

    final void finishRefresh() {
        // The failure toast appears only while the list is showing; when the empty view is up,
        // only the spinner stops.
        if (view.hasLocks()) {
            view.markItem(R.string.load_lock_failure);
        }
        view.setRefreshing(false);
    }

    private boolean isNoLocksError(int resId) {
        return hasNoLocks() && resId == 2131755013;
    }

    private boolean isLoadFailure(int resId) {
        return hasNoLocks() && resId == 2131755017;
    }

    private boolean hasNoLocks() {
        return lockItems == null || lockItems.size() == 0;
    }
}
