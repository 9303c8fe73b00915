/*
 * A background task that connects the manager's client, deletes the wearable device item for each
 * certificate in the set, then pushes the current status flag.
 */
package com.nortafen.kevo.integrations;

import android.os.AsyncTask;

import java.util.HashSet;

class UserSyncTask extends AsyncTask<Void, Void, Void> {

    final HashSet users;
    final WearSyncManager manager;

    UserSyncTask(WearSyncManager manager, HashSet users) {
        this.manager = manager;
        this.users = users;
    }

    protected Void syncUsersAndStatus(Void... params) {
        manager.ensureConnected(manager.client);
        manager.deleteUserItems(manager.client, users);
        manager.pushStatus(manager.client);
        return null;
    }

    protected Void doInBackground(Void... params) {
        return syncUsersAndStatus(params);
    }
}
