package com.nortafen.kevo.lockdetail.permissions;

import android.support.v4.widget.bx;

class RefreshListener implements bx {
    final PermissionListFragment fragment;

    RefreshListener(PermissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // A pull restarts the presenter, which requests a new sync.
        fragment.presenter.start();
    }
}
