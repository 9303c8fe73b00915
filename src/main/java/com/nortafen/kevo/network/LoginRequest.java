package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.b.requests.PersistCreateNameRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for storing new certificate and user ID returned on login
 */
public class LoginRequest extends PersistCreateNameRequest {
    /**
     * This constructor creates the request with the supplied user and device information.
     */
    public LoginRequest(String firstName, String lastName, String notificationId, String deviceId, String deviceBrand,
                        String deviceModel, String deviceApiKey) {
        super(firstName, lastName, notificationId, deviceId, deviceBrand, deviceModel, deviceApiKey);
    }

    @Override
    protected Credentials getResponseCallback() {
        return new ApiKeys();
    }

    @Override
    protected void onResponseReceived(Context context, KevoResponse<JSONObject> result) {
        if (result != null && result.isSuccess()) {
            try {
                storeUserAndCertificate(context, result.getPayload().getJSONObject("authentication"));
            } catch (JSONException e) {
                Logger.logFailure("Unable to persist login info.", e);
            }
        }
    }

    /**
     * All three fields are read before anything is saved, so a missing one throws and no partial
     * account is written. username comes from the base request.
     */
    private void storeUserAndCertificate(Context context, JSONObject authentication) throws JSONException {
        String sharedSecret = authentication.getString("sharedSecret");
        String userId = authentication.getString("userId");
        String certificateId = authentication.getString("id");

        AccountCredentials accountCredentials = new AccountCredentials(userId, username, certificateId, sharedSecret);
        KevoAccountManager.getInstance(context).saveAccount(accountCredentials);
    }
}
