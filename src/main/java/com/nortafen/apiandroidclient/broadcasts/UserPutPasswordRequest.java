/*
 * Changes the signed-in user's password by sending the current and the new password together to a
 * path built from the account's client id, with account signing. Building errors, including
 * account loading, leave the connection null.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class UserPutPasswordRequest extends BaseRequest<JSONObject> {

    /**
     * Resolves to "com.nortafen.kevo.request.UserPutPassword.FAIL", without the Request suffix of
     * the class name, so receivers must match this constant.
     */
    public static final String failAction = failAction("UserPutPassword");
    public static final String successAction = BaseRequest.successAction("UserPutPassword");

    private final String newPassword;
    private final String password;

    /**
     * @param currentPassword the current user password
     * @param newPassword the new user password
     */
    public UserPutPasswordRequest(String currentPassword, String newPassword) {
        // The current password is stored in the field named password and is sent under the
        // "password" key next to "newPassword".
        password = currentPassword;
        this.newPassword = newPassword;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        try {
            JSONObject body = new JSONObject();
            body.put("password", password);
            body.put("newPassword", newPassword);

            c = new ApiConnection(context, "/Users/" + getUserId(context),
                    body.toString(), 2,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        } catch (Exception e) {
            // A null connection is reported by the caller
        }

        return c;
    }

    @Override
    public String getSuccessAction() {
        return successAction;
    }

    @Override
    public String getFailAction() {
        return failAction;
    }
}
