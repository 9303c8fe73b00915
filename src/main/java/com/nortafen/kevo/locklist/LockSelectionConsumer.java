/*
 * Sends list clicks to the presenter. Positions below pendingCount open the accept dialog through
 * showLockDetails, and later ones go to onLockSelected. Positions beyond lockItems, and any clicks
 * before the first load, are dropped.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.functions.Consumer;

class LockSelectionConsumer implements Consumer<Integer> {
    final LockListPresenter presenter;

    LockSelectionConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer position) {
        if (presenter.lockItems != null && position < presenter.lockItems.size()) {
            if (position < presenter.pendingCount) {
                presenter.showLockDetails(position);
            } else {
                presenter.onLockSelected(position);
            }
        }
    }
}
