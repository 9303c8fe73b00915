package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.signing.ApplicationRequestSigner;

import org.json.JSONObject;

/**
 * Broadcast Request for getting the server info
 */
public abstract class UserGetServerCertificateRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("UserGetServerCertificateRequest");
    public static final String successAction = BaseRequest.successAction("UserGetServerCertificateRequest");

    /**
     * Must be overridden in inherited classes.
     * @return A callback pointer that can fetch credentials;
     * this is used for signing the request
     */
    protected abstract Credentials getResponseCallback();

    @Override
    public ApiConnection connect(Context context) {
        // There is no try here, so any exception leaves connect and runWithTimeout sends the fail
        // action with a null response. Signing uses getResponseCallback, not accountManager.
        ApiConnection c = new ApiConnection(context, "/SiteUtil/ServerInfo",
                "", 0,
                new ApplicationRequestSigner(getResponseCallback()),
                accountManager);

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
