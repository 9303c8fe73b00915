package com.nortafen.kevo.integrations;

import android.os.AsyncTask;

import com.google.android.gms.wearable.o;
import com.google.android.gms.wearable.x;
import com.google.android.gms.wearable.y;

import java.util.HashSet;

/**
* Updates remote device status
*/
class StatusSyncTask extends AsyncTask<Void, Void, Void> {

    final WearSyncManager wearManager;

    StatusSyncTask(WearSyncManager manager) {
        this.wearManager = manager;
    }

    /**
     * Does nothing if no connection can be made. The status item is written first; the item
     * listing is handled by SyncResultCallback.
     */
    protected Void syncStatus(Void... params) {

        if(wearManager.ensureConnected(wearManager.client)) {

            // Filled by the callback with ids found on the watch; ids still left after the push
            // are deleted.
            HashSet<String> permissionIds = new HashSet<>();
            final HashSet<String> userIds = new HashSet<>();

            // update status item
            x putDataReq = x.a(WearSyncManager.STATUS_ITEM_KEY);
            putDataReq.b();
            o dataMap = putDataReq.a();

            dataMap.a(WearSyncManager.WEAR_ENABLED_KEY, wearManager.wearEnabled);
            y.a.a(wearManager.client, putDataReq.c());

            //get a list of all data items on the wearable device
            y.a.a(wearManager.client).a(
                    new SyncResultCallback(this, permissionIds, userIds)
            );
        }
        return null;
    }

    protected Void doInBackground(Void... params) {
        return syncStatus(params);
    }
}
