/*
 * Fetches the users associated with the signed-in account, using a path built from the account's
 * client id, an empty body and account signing. The shared success or fail action is broadcast
 * through BaseRequest.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;

import org.json.JSONObject;

public class UserGetAssociatesRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("UserGetAssociatesRequest");
    public static final String successAction = BaseRequest.successAction("UserGetAssociatesRequest");

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        // Only AccountLoadException from getUserId becomes a null connection. accountManager must
        // already be set, since getUserId reads the accounts through it.
        try {
            c = new ApiConnection(context, "/Users/" + getUserId(context) + "/Users",
                    "", 0,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        }catch(AccountLoadException e){
            // A null connection is reported by the caller
        }
        return  c;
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
