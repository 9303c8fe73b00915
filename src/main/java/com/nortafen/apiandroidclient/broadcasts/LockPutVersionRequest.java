/*
 * Reports a lock's version string to the server: connect sends {"version": version} to the lock's
 * resource, signed with the account's credentials, and the getters give the success and fail
 * actions for it.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class LockPutVersionRequest extends BaseRequest<JSONObject> {
    public static final String failAction = failAction("LockPutVersionRequest");
    public static final String successAction = successAction("LockPutVersionRequest");

    private String lockId;
    private String version;


    public LockPutVersionRequest(String lockId, String version) {
        super();
        this.lockId = lockId;
        this.version = version;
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
            json.put("version", this.version);

            // Example: lockId "L1" and version "2.0" send {"version":"2.0"} to "/Locks/L1"; any
            // exception while building leaves the connection null.
            connection = new ApiConnection(context, "/Locks/" + lockId, json.toString(), 2, new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        return connection;
    }
}
