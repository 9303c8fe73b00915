/*
 * Reloads and shows the permissions whenever a lock-list success or failure broadcast arrives. It
 * reads through the presenter and draws on the presenter's attached view.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.content.Intent;
import android.util.Pair;

import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;

import java.util.List;

class PermissionRefreshHandler implements io.reactivex.functions.Consumer<Intent> {
    final PermissionPresenter presenter;

    PermissionRefreshHandler(PermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Intent intent) {
        final String action = intent.getAction();
        // Intents with any other action are ignored.
        if (UserGetLocksRequest.successAction.equals(action) ||
                UserGetLocksRequest.failAction.equals(action)) {
            // Load permissions
            final List<Pair<String, PermissionItem[]>> whatToShow = presenter.loadPermissions();
            presenter.view.showPermissions(whatToShow);
        }
    }
}
