package com.nortafen.kevo.network;

import android.content.Context;

import com.crashlytics.android.answers.LoginEvent;
import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.b.requests.DeviceCertificateRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for storing new certificate and user ID returned on login
 */
public class AuthLoginRequest extends DeviceCertificateRequest {
    /**
     * This constructor creates the request with the supplied certificate and key.
     *
     * @param certificateId - ID of the certificate to be used for this request
     * @param deviceApiKey  - Key passed on to the request
     */
    public AuthLoginRequest(String certificateId, String deviceApiKey) {
        super(certificateId, deviceApiKey);
    }

    @Override
    protected Credentials getResponseCallback() {
        return new ApiKeys();
    }

    @Override
    protected void onResponseReceived(Context context, KevoResponse<JSONObject> result) {
        // Guards against both a null result and a null payload before isSuccess is read.
        JSONObject response = result != null ? result.getPayload() : null;

        if (response != null && result.isSuccess()) {
            JSONObject payload = result.getPayload();
            try {
                // All fields are read before saving, so a missing one aborts with no partial
                // account written.
                JSONObject authentication = payload.getJSONObject("authentication");
                String sharedSecret = authentication.getString("sharedSecret");
                String userId = authentication.getString("userId");
                String certificateId = authentication.getString("id");

                AccountCredentials accountCredentials = new AccountCredentials(userId, username, certificateId, sharedSecret);
                KevoAccountManager.getInstance(context).saveAccount(accountCredentials);

                // Runs only after the new credentials have been saved.
                com.crashlytics.android.answers.Answers.getInstance().logLogin(new LoginEvent().putSuccess(true));
            } catch (JSONException e) {
                // A parse error is only logged, and nothing is saved.
                Logger.logError(e.toString());
            }
        }
    }
}
