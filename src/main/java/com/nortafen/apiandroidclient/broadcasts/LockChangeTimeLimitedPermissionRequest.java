/*
 * Changes one lock permission to a time-limited window. It reuses LockPermissionRequest for the
 * lock and permission ids and the path. Its connect replaces the parent's body, so the
 * "TimeLimited" type passed to super is stored but not sent; only the start and end strings reach
 * the server.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class LockChangeTimeLimitedPermissionRequest extends LockPermissionRequest
{
    /**
     * These hide the inherited SUCCESS_ACTION and FAILURE_ACTION, so receivers name the class
     * whose actions they match.
     */
    public static final String FAILURE_ACTION = failAction("LockChangeTimeLimitedEkeyPermissionRequest");
    public static final String SUCCESS_ACTION = successAction("LockChangeTimeLimitedEkeyPermissionRequest");


    /**
     * Sent exactly as given; nothing here checks the format or that start comes before end.
     */
    private String startTime;
    private String endTime;

    public LockChangeTimeLimitedPermissionRequest(String lockId, String permissionId, String startTime, String endTime) {
        super(lockId, permissionId, "TimeLimited");
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getSuccessAction() {
        return SUCCESS_ACTION;
    }

    @Override
    public String getFailAction() {
        return FAILURE_ACTION;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection connection;

        try {
            JSONObject json = new JSONObject();
            // put returns the same JSONObject, so the chain builds {"start":...,"end":...}; a null
            // time drops its key.
            json.put("start", this.startTime).put("end", this.endTime);

            connection = new ApiConnection(context, getPermissionPath(), json.toString(), 2,
                    new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        return connection;
    }
}
