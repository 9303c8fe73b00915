/*
 * Finishes a login request: after the inherited handling, it lets the subclass react, then stores
 * the returned user and the device certificate from the response. The user row is written through
 * UserRepository before the certificate is read, so the two writes are not atomic.
 */
package com.nortafen.b.requests;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.UserLoginRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.b.storage.UserRepository;
import com.nortafen.support.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeviceCertificateRequest extends UserLoginRequest {

    public DeviceCertificateRequest(String username, String password) {
        super(username, password);
    }

    @Override
    public void handleResult(Context context, KevoResponse<JSONObject> result) {
        super.handleResult(context, result);
        // The subclass hook runs before any storage, and there is no success check here.
        onResponseReceived(context, result);
        JSONObject payload = result.getPayload();
        if (payload != null) {
            try {
                payload.put("username", username);
                UserRepository.saveUser(context, payload, accountManager);

                // A missing authentication object or deviceCertificate key throws here, after the
                // user is already saved, so only the certificate row is skipped.
                String deviceCertificate = payload.getJSONObject("authentication")
                        .getString("deviceCertificate");

                DatabaseManager instance = DatabaseManager.getInstance(context, accountManager);
                if (instance != null) {

                    deviceCertificates.put("SignedPublicCertificate", deviceCertificate);
                    deviceCertificates.put("DeviceType", "phone");
                    instance.insert("certificates", deviceCertificates);

                }

            } catch (JSONException e) {
                Logger.error(e.toString());
            }
        }
    }

    protected abstract void onResponseReceived(Context context, KevoResponse<JSONObject> result);
}
