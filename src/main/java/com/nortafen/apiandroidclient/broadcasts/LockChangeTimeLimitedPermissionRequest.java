package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

/**
 * Passes "TimeLimited" to the base but overrides connect, so the type is never put in the body.
 * Only start and end are sent, to the inherited permission path.
 */
public class LockChangeTimeLimitedPermissionRequest extends LockPermissionRequest
{
    /**
     * The suffix keeps these apart from the inherited requestAction and responseAction, which
     * same-named static fields would hide.
     */
    public static final String responseAction2 = failAction("LockChangeTimeLimitedEkeyPermissionRequest");
    public static final String requestAction2 = successAction("LockChangeTimeLimitedEkeyPermissionRequest");


    private String startTime;
    private String endTime;

    public LockChangeTimeLimitedPermissionRequest(String lockId, String permissionId, String startTime, String endTime) {
        super(lockId, permissionId, "TimeLimited");
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getSuccessAction() {
        return requestAction2;
    }

    @Override
    public String getFailAction() {
        return responseAction2;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection connection;

        try {
            JSONObject json = new JSONObject();
            // Times are sent as the given strings and are not checked here.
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
