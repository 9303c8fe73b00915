/*
 * Runs the base LockPermissionRequest handling. On success it then passes the payload, the flag
 * false and the inherited accountManager to AccountRequests.sendRequestAndRefresh.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.LockPermissionRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.AccountRequests;

import org.json.JSONObject;

/**
 * call to persist data on the backend server
 */
public class PersistDataRequest extends LockPermissionRequest {
    public PersistDataRequest(String userId, String lockId, String userLabel) {
        super(userId, lockId, userLabel);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        // The base handler sees every result, null or failed included. Only the follow-up call
        // needs success.
        super.handleResult(context, result);
        if (result != null && result.isSuccess()) {
            AccountRequests.sendRequestAndRefresh(context, result.getPayload(), false, accountManager);
        }
    }
}
