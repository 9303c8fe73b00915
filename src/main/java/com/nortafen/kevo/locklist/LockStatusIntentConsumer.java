package com.nortafen.kevo.locklist;

import android.content.Intent;

import b.b.d.e;

/**
 * Any status broadcast, success or failure, hides loading and reloads the list.
 */
class LockStatusIntentConsumer implements e<Intent> {
    final LockListPresenter presenter;

    LockStatusIntentConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Intent intent) {
        presenter.view.hideEmptyState();
        presenter.refreshLocks();
    }
}
