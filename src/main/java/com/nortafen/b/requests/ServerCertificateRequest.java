/*
 * On a successful result, saves the payload's serverPublicCertificate string into a
 * shared-preferences file named after the ServerCertificateStore class, after the inherited result
 * handling has run.
 */
package com.nortafen.b.requests;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.UserGetServerCertificateRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.lockstore.ServerCertificateStore;
import com.nortafen.lockstore.SharedPreferencesStore;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ServerCertificateRequest extends UserGetServerCertificateRequest {

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        super.handleResult(context, result);
        if (result != null && result.isSuccess()) {
            JSONObject payload = result.getPayload();
            try {
                // The preferences name is the simple class name, so any reader must open the store
                // under that same name to find the certificate.
                SharedPreferencesStore prefStore = new SharedPreferencesStore(context, ServerCertificateStore.class.getSimpleName());
                ServerCertificateStore serverCertificateStore = new ServerCertificateStore(prefStore);
                // A missing key throws and is only printed, so nothing is stored.
                serverCertificateStore.setServerPublicCert(payload.getString("serverPublicCertificate"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
