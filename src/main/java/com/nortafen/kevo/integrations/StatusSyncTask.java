/*
 * A background task that, once the wear client is connected, writes the current enabled flag to
 * the status data item and then lists every data item on the wearable. The listing goes to
 * SyncResultCallback together with two empty id sets, which that callback fills and then prunes.
 */
package com.nortafen.kevo.integrations;

import android.os.AsyncTask;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.HashSet;

/**
* Updates remote device status
*/
class StatusSyncTask extends AsyncTask<Void, Void, Void> {

    final WearSyncManager wearManager;

    StatusSyncTask(WearSyncManager manager) {
        this.wearManager = manager;
    }

    protected Void syncStatus(Void... params) {

        // If the connection cannot be made, nothing is pushed and no sync callback runs.
        if(wearManager.ensureConnected(wearManager.client)) {

            HashSet<String> permissionIds = new HashSet<>();
            final HashSet<String> userIds = new HashSet<>();

            // update status item
            PutDataMapRequest putDataReq = PutDataMapRequest.create(WearSyncManager.STATUS_ITEM_KEY);
            putDataReq.setUrgent();
            DataMap dataMap = putDataReq.getDataMap();

            dataMap.putBoolean(WearSyncManager.WEAR_ENABLED_KEY, wearManager.wearEnabled);
            Wearable.DataApi.putDataItem(wearManager.client, putDataReq.asPutDataRequest());

            //get a list of all data items on the wearable device
            Wearable.DataApi.getDataItems(wearManager.client).setResultCallback(
                    new SyncResultCallback(this, permissionIds, userIds)
            );
        }
        return null;
    }

    protected Void doInBackground(Void... params) {
        return syncStatus(params);
    }
}
