/*
 * On a swipe-to-refresh, starts the fragment's presenter again. That triggers a sync, and the list
 * is redrawn when the next lock-list broadcast arrives.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PermissionListFragment fragment;

    RefreshListener(PermissionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.start();
    }
}
