/*
 * Reacts to each status update that follows the accept dialog by calling hideEmptyState on the
 * view and reloading the lock list; the emitted value is unused.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.functions.Consumer;

import com.nortafen.kevo.rx.ModuleSingleton;

class LockUpdatedConsumer implements Consumer<ModuleSingleton> {
    final LockListPresenter presenter;

    LockUpdatedConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ModuleSingleton lock) {
        presenter.view.hideEmptyState();
        presenter.refreshLocks();
    }
}
