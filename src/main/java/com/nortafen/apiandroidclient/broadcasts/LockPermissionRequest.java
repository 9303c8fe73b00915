/*
 * Abstract base for requests that change one permission of a lock. It keeps the lock id,
 * permission id and type and builds the shared permission path. By default connect sends {"type":
 * permissionType} there, signed with the account's credentials. Subclasses override connect, the
 * path or the actions as needed.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public abstract class LockPermissionRequest extends BaseRequest<JSONObject> {

    /**
     * Returned by the getters below. A subclass that declares constants with the same names must
     * also override the getters, because static fields are not looked up through the subclass.
     */
    public static final String FAILURE_ACTION = failAction("LockChangeAdminEkeyPermissionRequest");
    public static final String SUCCESS_ACTION = successAction("LockChangeAdminEkeyPermissionRequest");

    protected String lockId;
    protected String permissionId;
    protected String permissionType;


    public LockPermissionRequest(String lockId, String permissionId, String permissionType) {
        super();
        this.lockId = lockId;
        this.permissionId = permissionId;
        this.permissionType = permissionType;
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
            json.put("type", this.permissionType);

            connection = new ApiConnection(context, getPermissionPath(), json.toString(), 2,
                            new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        return connection;
    }

    /**
     * Example: lockId "L1" and permissionId "P2" give "/Locks/L1/Permissions/P2"; subclasses call
     * this so they all target the same resource.
     */
    protected String getPermissionPath() {
        return "/Locks/" + lockId + "/Permissions/" + permissionId;
    }
}
