package com.nortafen.kevo.locklist;

import b.b.d.e;

/**
 * A successful load updates the list. A failed one only stops the spinner and may show a toast.
 */
class LoadResultConsumer implements e<LockListResult> {
    final LockListPresenter presenter;

    LoadResultConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(LockListResult result) {
        if (result.isSuccess()) {
            presenter.onLoadResult(result);
        } else {
            presenter.finishRefresh();
        }
    }
}
