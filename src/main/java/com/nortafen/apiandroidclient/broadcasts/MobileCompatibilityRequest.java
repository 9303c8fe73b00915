package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.signing.ApplicationRequestSigner;

import org.json.JSONObject;

/**
 * Queries /Mobile/Compatibility with an empty body, signed with application credentials from
 * createSigner rather than account keys.
 */
public abstract class MobileCompatibilityRequest extends BaseRequest<JSONObject> {

    public static final String responseAction = failAction("MobileGetCompatibilityRequest");
    public static final String requestAction = successAction("MobileGetCompatibilityRequest");

    @Override
    public String getSuccessAction() {
        return requestAction;
    }

    @Override
    public String getFailAction() {
        return responseAction;
    }

    @Override
    public ApiConnection connect(Context context) {
        return new ApiConnection(context, "/Mobile/Compatibility", "", 0,
                new ApplicationRequestSigner(createSigner()), accountManager);
    }

    /**
     * Subclasses supply the credentials; this is called on each connect.
     */
    protected abstract Credentials createSigner();
}
