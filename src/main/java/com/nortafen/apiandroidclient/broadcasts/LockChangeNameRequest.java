/*
 * Renames a lock under one of its permissions. connect sends the new name to that permission's
 * resource, signed with the account's credentials, and the getters supply the matching success and
 * fail actions.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class LockChangeNameRequest extends BaseRequest<JSONObject>
{
    public static final String failAction = failAction("LockChangeNameRequest");
    public static final String successAction = successAction("LockChangeNameRequest");

    private String lockId;
    private String name;
	/**
	 * Selects which permission entry the name applies to; it goes into the path, not the body.
	 */
	private String permissionId;


    public LockChangeNameRequest(String lockId, String name, String permissionId) {
        super();
        this.lockId = lockId;
        this.name = name;
		this.permissionId = permissionId;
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
            json.put("name", name);

			// Example: lockId "L1", permissionId "P2" and name "Door" send {"name":"Door"} to
			// "/Locks/L1/Permissions/P2"; a null id becomes the text "null" in the path.
			String path = "/Locks/" + lockId + "/Permissions/" + permissionId;
            connection = new ApiConnection(context, path, json.toString(), 2,
                    new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        return connection;
    }
}
