/*
 * Runs when the presenter's broadcast observable is subscribed and asks the presenter to sync
 * using its view's context, so the view must be attached first.
 */
package com.nortafen.kevo.lockdetail.permissions;

class PermissionStartHandler implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    final PermissionPresenter presenter;

    PermissionStartHandler(PermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        // Request fresh data as soon as the presenter subscribes
        presenter.sync(presenter.view.getContext());
    }
}
