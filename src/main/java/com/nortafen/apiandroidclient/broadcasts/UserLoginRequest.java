package com.nortafen.apiandroidclient.broadcasts;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.signing.ApplicationRequestSigner;
import com.nortafen.support.crypto.Crypto;

import org.json.JSONObject;

/**
 * Broadcast Request for logging into the Kevo system.
 */
public abstract class UserLoginRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("UserLoginRequest");
    public static final String successAction = BaseRequest.successAction("UserLoginRequest");

    protected String username;
    private String password;

    protected ContentValues deviceCertificates = null;


    public UserLoginRequest(String username, String password){
        this.username = username;
        this.password = password;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        // Each connect makes a new key bundle and stores it in deviceCertificates, replacing any
        // earlier one.
        try {
            // Create a new device key bundle
            deviceCertificates = Crypto.generateKeyBundle();

            // Get the Public Certificate as a String
            String publicCertificate = deviceCertificates.getAsString("PublicCertificate");

            // Concatenate the Device Info and Save To deviceInfo String
            String deviceInfo = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.PRODUCT;

            // The certificate key is "deviceCertificate" here, while UserCreateRequest sends
            // "certificate"; the two endpoints expect different names.
            JSONObject body = new JSONObject()
                    .put("username", username)
                    .put("password", password)
                    .put("deviceCertificate", publicCertificate)
                    .put("deviceName", deviceInfo);

            // Signed through getResponseCallback rather than accountManager, so no stored account
            // credentials are read.
            c = new ApiConnection(context, "/Authentications",
                    body.toString(), 1,
                    new ApplicationRequestSigner(getResponseCallback()),
                    accountManager);
        } catch(Exception e) {
                // do nothing, will create null connection that we handle
        }
        // Null when any step above failed. RequestTask then logs an error and sends no broadcast.
        return  c;
    }

    /**
     * Must be overridden in inherited classes.
     * @return A callback pointer that can fetch credentials;
     * this is used for signing the initial request
     */
    protected abstract Credentials getResponseCallback();

    @Override
    public String getSuccessAction() {
        return successAction;
    }

    @Override
    public String getFailAction() {
        return failAction;
    }
}
