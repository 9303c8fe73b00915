/*
 * Handles the create-lock reply. A success hands the payload to
 * AccountRequests.sendRequestAndRefresh with the flag false. A failure logs the payload text at
 * verbose level. A null result does nothing. The constructor passes all eight values, battery
 * voltage included, to the base request unchanged.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.broadcasts.CreateLockRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.AccountRequests;

import org.json.JSONObject;

/**
 * call to persist data on the backend server or log the error
 */
public class PersistOrLogRequest extends CreateLockRequest {
    public PersistOrLogRequest(String firstName, String lastName, String cryptogram, String userId,
                               String lockId, String permissionId, String commandResult,
                               double batteryVoltage) {
        super(firstName, lastName, cryptogram, userId, lockId, permissionId, commandResult, batteryVoltage);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        if (result != null) {
            if (result.isSuccess()) {
                AccountRequests.sendRequestAndRefresh(context, result.getPayload(), false, accountManager);
            } else {
                // The whole payload is logged as JSON text, not a single message field.
                Logger.logVerbose(result.getPayload().toString());
            }
        }
    }
}
