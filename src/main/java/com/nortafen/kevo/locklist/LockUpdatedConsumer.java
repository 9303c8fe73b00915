package com.nortafen.kevo.locklist;

import b.b.d.e;

import com.nortafen.kevo.rx.ModuleSingleton;

/**
 * A status update after the details dialog hides loading and reloads the list.
 */
class LockUpdatedConsumer implements e<ModuleSingleton> {
    final LockListPresenter presenter;

    LockUpdatedConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(ModuleSingleton lock) {
        presenter.view.hideEmptyState();
        presenter.refreshLocks();
    }
}
