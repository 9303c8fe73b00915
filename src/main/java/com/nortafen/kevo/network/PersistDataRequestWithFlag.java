/*
 * On a successful change-name reply, passes the payload, the flag false and the inherited
 * accountManager to AccountRequests.sendRequestAndRefresh. Null or failed results are dropped.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.LockChangeNameRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.AccountRequests;

import org.json.JSONObject;

/**
 * call to persist data on the backend server
 */
public class PersistDataRequestWithFlag extends LockChangeNameRequest {
    public PersistDataRequestWithFlag(String serialNumber, String key, String value) {
        super(serialNumber, key, value);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        // Unlike PersistDataRequest, this class does not call the base handleResult.
        if (result != null && result.isSuccess()) {
            AccountRequests.sendRequestAndRefresh(context, result.getPayload(), false, accountManager);
        }
    }
}
