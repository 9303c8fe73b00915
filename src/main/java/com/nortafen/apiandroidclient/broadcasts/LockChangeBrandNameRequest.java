/*
 * Sends a lock's new brand name to the server, signed with the account's credentials, and reports
 * the outcome through the success and fail actions its getters return.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class LockChangeBrandNameRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("LockChangeBrandNameRequest");
    public static final String successAction = successAction("LockChangeBrandNameRequest");

    private String lockId;
    private String brandName;


    public LockChangeBrandNameRequest(String lockId, String brandName) {
        super();
        this.lockId = lockId;
        this.brandName = brandName;
    }

    @Override
    public String getSuccessAction() {
        return successAction;
    }

    @Override
    public String getFailAction() {
        return failAction;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection connection;

        try {
            JSONObject json = new JSONObject();
            // org.json removes a key put with a null value, so a null brandName makes the body
            // "{}".
            json.put("brand", brandName);

            // Example: lockId "L1" and brand "B" send {"brand":"B"} to "/Locks/L1".
            String path = "/Locks/" + lockId;
            connection = new ApiConnection(context, path, json.toString(), 2,
                    new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        // Null means the body or connection could not be built; callers get no exception.
        return connection;
    }
}
