/*
 * Reloads the locks through refreshLocks for each event that the fragment's observeStatusChanges
 * emits, ignoring the event value.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.functions.Consumer;

import com.nortafen.kevo.rx.ModuleSingleton;

class RefreshConsumer implements Consumer<ModuleSingleton> {
    final LockListPresenter presenter;

    RefreshConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ModuleSingleton event) {
        presenter.refreshLocks();
    }
}
