/*
 * Sends a Gson-serialized payload to the user's resource, signed with the account's credentials,
 * and derives both broadcast actions from the class's simple name.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class UserPayloadRequest extends BaseRequest<JSONObject> {

    /**
     * Holds "UserPayloadRequest"; the action getters pass it to successAction and failAction on
     * each call.
     */
    public static final String TAG = UserPayloadRequest.class.getSimpleName();

    private final String userId;
    private final com.google.gson.Gson gson;
    private final Payload payload;

    public UserPayloadRequest(String userId, com.google.gson.Gson gson, Payload payload) {
        this.userId = userId;
        this.gson = gson;
        this.payload = payload;
    }

    @Override
    public ApiConnection connect(Context context) {
        // Serialization happens at connect time, so changes made to the payload object before then
        // are included.
        String jsonText = gson.toJson(payload);
        Logger.logVerbose("payload: " + jsonText);
        return new ApiConnection(context, "/Users/" + userId, jsonText, 2, new AccountRequestSigner(accountManager, context), accountManager);
    }

    @Override
    protected String getSuccessAction() {
        return successAction(TAG);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> response) {
        // Inherited handling runs first, then the response is logged verbosely.
        super.handleResult(context, response);

        Logger.logVerbose(response.toString());

    }

    @Override
    protected String getFailAction() {
        return failAction(TAG);
    }

}
