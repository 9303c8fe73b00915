package com.nortafen.kevo.lockdetail.permissions;

/**
 * Starts the server sync when the presenter subscribes.
 */
class PermissionStartHandler implements b.b.d.e<b.b.b.b_2> {
    final PermissionPresenter presenter;

    PermissionStartHandler(PermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b.b.b.b_2 disposable) {
        // Request fresh data as soon as the presenter subscribes
        presenter.sync(presenter.view.k());
    }
}
