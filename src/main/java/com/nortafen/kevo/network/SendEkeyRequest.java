/*
 * Sends an eKey. The Ekey's recipient, lock name, access type, notes and start and end schedule
 * become a JSON body, which is sent to the lock's Permissions path. The ApiConnection is signed
 * with an AccountRequestSigner over the inherited accountManager. The two route constants serve as
 * the success and fail actions.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.broadcasts.BaseRequest;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;
import com.nortafen.kevo.sendekey.model.Ekey;

import org.json.JSONException;
import org.json.JSONObject;

public class SendEkeyRequest extends BaseRequest {
    /**
     * ROUTE_NAME holds the fail action and ROUTE_PATH holds the success action. Both are built
     * from the same request name.
     */
    public static final String ROUTE_NAME = failAction("KevoLockSendEkeyRequest");
    public static final String ROUTE_PATH = successAction("KevoLockSendEkeyRequest");

    private final Ekey ekey;

    public SendEkeyRequest(final Ekey ekey) {
        this.ekey = ekey;
    }

    static JSONObject buildRequestBody(final Ekey ekey) {
        final JSONObject requestBody = new JSONObject();
        // If a put throws, filling stops at that key. The body is still returned with the keys
        // added so far.
        try {
            requestBody.put("toUsername", ekey.getRecipient());
            requestBody.put("name", ekey.getLockName());
            requestBody.put("type", ekey.getAccessType());
            requestBody.put("message", ekey.getNotes());
            requestBody.put("start", ekey.getStartSchedule());
            requestBody.put("end", ekey.getEndSchedule());
        } catch (JSONException e) {
            Logger.logFailure("Unable to build request body.", e);
        }
        return requestBody;
    }

    @Override
    public ApiConnection connect(final Context context) {
        final JSONObject requestJson = buildRequestBody(ekey);
        // A key id of 12, for example, gives /Locks/12/Permissions.
        final String uri = String.format("/Locks/%s/Permissions", ekey.getKeyId());
        return new ApiConnection(
                context,
                uri,
                requestJson.toString(),
                1,
                new AccountRequestSigner(accountManager, context),
                accountManager
        );
    }

    @Override
    public String getSuccessAction() {
        return ROUTE_PATH;
    }

    @Override
    public String getFailAction() {
        return ROUTE_NAME;
    }
}
