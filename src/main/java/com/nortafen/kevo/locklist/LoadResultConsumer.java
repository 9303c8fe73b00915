/*
 * Routes each load result to the presenter: a successful one goes to onLoadResult, and a failed
 * one only ends the refresh through finishRefresh.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.functions.Consumer;

class LoadResultConsumer implements Consumer<LockListResult> {
    final LockListPresenter presenter;

    LoadResultConsumer(LockListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(LockListResult result) {
        if (result.isSuccess()) {
            presenter.onLoadResult(result);
        } else {
            presenter.finishRefresh();
        }
    }
}
