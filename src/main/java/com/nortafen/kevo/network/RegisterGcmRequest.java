package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.AccountRequests;
import com.nortafen.b.requests.AbstractRequest;

import org.json.JSONObject;

/**
 * This request will register with google cloud messaging (GCM) and send the
 * registration ID to the kevo server.
 */
public class RegisterGcmRequest extends AbstractRequest {

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        if (result != null && result.isSuccess()) {
            // The flag is true here, unlike the persist requests, which pass false.
            AccountRequests.sendRequestAndRefresh(context, result.getPayload(), true, accountManager);
        }
    }

    @Override
    protected String getRequestParams(Context context) {
        return GcmManager.getRegistrationId(context);
    }
}
