/*
 * Changes the current user's password. connect sends the current and new passwords together to the
 * user's resource, signed with the account's credentials, and the getters give the success and
 * fail actions.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class UserPutNewPasswordRequest extends BaseRequest<JSONObject>
{
    public static final String failAction = failAction("UserPutNewPassword");
    public static final String successAction = successAction("UserPutNewPassword");

    private String currentPassword;
    private String newPassword;


    public UserPutNewPasswordRequest(String currentPassword, String newPassword) {
        super();
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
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
            // Both passwords go in one body, e.g. {"password":"old","newPassword":"new"}; a null
            // value drops its key.
            json.put("password", this.currentPassword).put("newPassword", this.newPassword);

            // The user id is resolved from the context at connect time; if that throws, the
            // connection is null.
            connection = new ApiConnection(context, "/Users/" + getUserId(context), json.toString(), 2, new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        return connection;
    }
}
