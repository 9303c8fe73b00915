/*
 * On a successful time-limited permission change, passes the payload, the flag false and the
 * inherited accountManager to AccountRequests.sendRequestAndRefresh. The base handleResult is not
 * called, and null or failed results are ignored.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.LockChangeTimeLimitedPermissionRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.AccountRequests;

import org.json.JSONObject;

/**
 * call to persist data on the backend server
 */
public class StoreDataRequest extends LockChangeTimeLimitedPermissionRequest {
    /**
     * The serial number, key, value and column name go to the base request unchanged.
     */
    public StoreDataRequest(String serialNumber, String key, String value, String columnName) {
        super(serialNumber, key, value, columnName);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        if (result != null && result.isSuccess()) {
            AccountRequests.sendRequestAndRefresh(context, result.getPayload(), false, accountManager);
        }
    }
}
