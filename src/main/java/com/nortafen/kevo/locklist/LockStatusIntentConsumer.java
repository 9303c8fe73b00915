/*
 * Handles each delayed status broadcast on the main thread by calling the view's hideEmptyState
 * and then reloading the locks; the intent's contents are ignored.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;

import io.reactivex.functions.Consumer;

class LockStatusIntentConsumer implements Consumer<Intent> {
    final LockListPresenter presenter;

    LockStatusIntentConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Intent intent) {
        presenter.view.hideEmptyState();
        presenter.refreshLocks();
    }
}
