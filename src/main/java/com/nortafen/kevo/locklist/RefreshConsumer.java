package com.nortafen.kevo.locklist;

import b.b.d.e;

import com.nortafen.kevo.rx.ModuleSingleton;

/**
 * Each pull-to-refresh event starts a fresh load.
 */
class RefreshConsumer implements e<ModuleSingleton> {
    final LockListPresenter presenter;

    RefreshConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(ModuleSingleton event) {
        presenter.refreshLocks();
    }
}
