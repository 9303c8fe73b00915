/*
 * Finishes a feature-16 lock selection once the gateway answers: true opens the lock detail screen
 * through addLock, and false falls back to requestLockAction for the eKey screen. The ids and item
 * are captured at click time, so a later reload does not change where this answer navigates.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.functions.Consumer;

class PermissionCheckConsumer implements Consumer<Boolean> {
    final String upgradeStatus;
    final String permissionId;
    final String lockId;
    final LockListItem item;
    final LockListPresenter presenter;

    PermissionCheckConsumer(LockListPresenter presenter, String upgradeStatus, String permissionId, String lockId, LockListItem item) {
        this.presenter = presenter;
        this.upgradeStatus = upgradeStatus;
        this.permissionId = permissionId;
        this.lockId = lockId;
        this.item = item;
    }

    @Override
    public void accept(Boolean hasPermission) {
        if (hasPermission) {
            presenter.view.addLock(upgradeStatus, permissionId, lockId);
        } else {
            presenter.view.requestLockAction(item.getPermissionUserId(), item.getPermissionId(), lockId);
        }
    }
}
