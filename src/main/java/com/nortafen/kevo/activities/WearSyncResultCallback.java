/*
 * Handles the connected-node count. With at least one node it starts a wear sync and sets state 1;
 * with none it asks the activity to notify its UI thread.
 */
package com.nortafen.kevo.activities;

import com.nortafen.kevo.integrations.CountListener;
import com.nortafen.kevo.integrations.WearSyncManager;

class WearSyncResultCallback implements CountListener {
    final WearSyncManager dialog;
    final WearSettingsActivity activity;

    WearSyncResultCallback(WearSettingsActivity activity, WearSyncManager dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNodeCount(int count) {
        if (count > 0) {
            dialog.syncWithWear();
            activity.setState(1);
        } else {
            // no wearables found
            activity.notifyUiThread();
        }
    }
}
