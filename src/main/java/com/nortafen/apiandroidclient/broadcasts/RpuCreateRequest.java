/*
 * Registers an RPU with the server. connect posts a fixed name, the session certificate and the
 * firmware version to a path built from the RPU id, signed with the account signer. Any failure
 * while building is logged and yields null, which RequestTask logs without sending a broadcast.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;
import com.nortafen.apiandroidclient.response.KevoResponse;

import org.json.JSONObject;

public class RpuCreateRequest extends BaseRequest<JSONObject> {
    /**
     * Resolves to "com.nortafen.kevo.request.RPUCreateRequest.FAIL" with the upper-case RPU
     * spelling, so receivers must match this constant rather than the class name.
     */
    public static final String failAction = BaseRequest.failAction("RPUCreateRequest");
    public static final String successAction = BaseRequest.successAction("RPUCreateRequest");
    private String sessionCertificate;
    private String firmwareVersion;
    private String rpuId;

    public RpuCreateRequest(String sessionCertificate, String firmwareVersion, String rpuId) {
        this.sessionCertificate = sessionCertificate;
        this.firmwareVersion = firmwareVersion;
        this.rpuId = rpuId;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        try {
            JSONObject body = new JSONObject();
            body.put("name", "My RPU");
            body.put("sessionCertificate", sessionCertificate);
            body.put("firmwareVersion", firmwareVersion);
            Logger.logVerbose(rpuId + " " + body.toString());
            c = new ApiConnection(context, "/Rpus/" + rpuId,
                    body.toString(), 1,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        } catch (Exception e) {
            Logger.logFailure("Dang it Bobby!", e);
        }

        return c;
    }

    @Override
    public String getSuccessAction() {
        return successAction;
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> response) {
        // On timeout, runWithTimeout passes a null response down the failure path, so the payload
        // is logged only when a response exists.
        if(response != null) {
            Logger.logVerbose(response.getPayload().toString());
        }
    }

    @Override
    public String getFailAction() {
        return failAction;
    }
}
