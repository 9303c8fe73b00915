/*
 * Fetches one user's profile, using a path built from the user id given at construction rather
 * than from the signed-in account, with an empty body and account signing. Any exception while
 * building gives a null connection, which RequestTask logs without a broadcast.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

/**
 * Broadcast request for getting all user profile settings
 */
public class UserGetProfileRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("UserGetProfileRequest");
    /**
     * For example, this resolves to "com.nortafen.kevo.request.UserGetProfileRequest.SUCCESS",
     * which BaseRequest sends after a successful response.
     */
    public static final String successAction = BaseRequest.successAction("UserGetProfileRequest");
    private String userId;

    public UserGetProfileRequest(String userId) {
        this.userId = userId;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection connection;
        try {
            connection = new ApiConnection(context, "/Users/" + userId,
                    "", 0,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        }catch(Exception e){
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
