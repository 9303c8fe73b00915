/*
 * Builds the lock-list connection for the signed-in account, passing subclass parameters to setNdt
 * and turning on ETag use. A static flag shared by every instance makes connect return null while
 * another call is still building. The flag covers only construction, not the later network call.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public abstract class UserGetLocksRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("UserGetLocksRequest");
    public static final String successAction = BaseRequest.successAction("UserGetLocksRequest");

    protected abstract String getRequestParams(Context context);

    private static volatile boolean running = false;

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection apiConnection = null;
        if (!running) {
            running = true;
            try {
                apiConnection = new ApiConnection(context, "/Users/" + getUserId(context) + "/Locks",
                        "", 0,
                        new AccountRequestSigner(accountManager, context),
                        accountManager);
                // If setNdt or setUseEtag throws, the catch still returns the connection built
                // above, just without the settings not yet applied. Only a failure in getUserId or
                // in the constructor leaves it null.
                apiConnection.setNdt(getRequestParams(context));
                apiConnection.setUseEtag(true);
            } catch (Exception e) {
                // Returns whatever connection was built so far
            }
            // This is cleared after the catch so that a failed build does not leave connect
            // refusing every later call.
            running = false;
        }

        return apiConnection;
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
