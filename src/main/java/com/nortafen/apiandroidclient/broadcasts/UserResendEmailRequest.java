/*
 * Asks the server to resend a confirmation email by sending {"action":"Confirm"} to the emails
 * path of the user id given at construction, signed with the account signer. Any building error
 * yields a null connection, which RequestTask logs without broadcasting.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

/**
 * Broadcast Request for resending confirmation emails to a user
 */
public class UserResendEmailRequest extends BaseRequest<JSONObject> {

    /**
     * Supplied by the caller rather than read from the signed-in account, so the request targets
     * whatever user id is passed in.
     */
    private String userId;

    public static final String failAction = failAction("UserResendEmailRequest");
    public static final String successAction = BaseRequest.successAction("UserResendEmailRequest");

    public UserResendEmailRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection connection;
        try {
            JSONObject body = new JSONObject();
            body.put("action", "Confirm");

            connection = new ApiConnection(context, "/Users/" + userId + "/Emails",
                    body.toString(), 2,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        } catch (Exception e) {
            connection = null;
        }
        return connection;
    }

    @Override
    protected String getSuccessAction() {
        return successAction;
    }

    @Override
    protected String getFailAction() {
        return failAction;
    }
}
