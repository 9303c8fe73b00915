/*
 * Abstract request for the mobile compatibility check, with an empty body. It is signed with
 * application credentials that each subclass supplies through createSigner, instead of with the
 * account's credentials.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.signing.ApplicationRequestSigner;

import org.json.JSONObject;

public abstract class MobileCompatibilityRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("MobileGetCompatibilityRequest");
    public static final String successAction = successAction("MobileGetCompatibilityRequest");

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
        return new ApiConnection(context, "/Mobile/Compatibility", "", 0,
                new ApplicationRequestSigner(createSigner()), accountManager);
    }

    /**
     * Called on every connect, so each connection uses the credentials the subclass returns at
     * that moment.
     */
    protected abstract Credentials createSigner();
}
