package com.nortafen.apiandroidclient.broadcasts;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.crashlytics.android.answers.SignUpEvent;
import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.Credentials;
import com.nortafen.apiandroidclient.signing.ApplicationRequestSigner;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.support.crypto.Crypto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Broadcast Request for creating new users in the Kevo system.
 */
public abstract class UserCreateRequest extends BaseRequest<JSONObject> {

    /**
     * The action names use "UserCreateNameRequest", not the class name, so receivers must match
     * these constants.
     */
    public static final String failAction = failAction("UserCreateNameRequest");
    public static final String successAction = BaseRequest.successAction("UserCreateNameRequest");

    // Users Login Credentials
    protected String username = null;
    private String password = null;

    // Profile Info
    private String firstName = null;
    private String lastName = null;
    private String phoneNumber = null;

    // Statistic Info
    private String gender = null;
    private String birthYear = null;

    protected ContentValues deviceCertificates = null;


    public UserCreateRequest(String username, String password, String firstName, String lastName, String phoneNumber, String gender, String birthYear){
        Logger.logVerbose("Creating UserCreateRequest.");
        Logger.logVerbose("UserCreateRequest Extras successfully passed.");
        this.username = username;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.gender = gender;
        this.birthYear = birthYear;
    }

    private JSONObject buildProfileJson() {
        JSONObject profileObj = new JSONObject();
        try {
            // phoneNumber must not be null: only JSONException is caught, so a null value throws
            // out of connect. An empty string leaves the key out.
            if (!phoneNumber.isEmpty()) profileObj.put("phonenumber", phoneNumber);
            profileObj.put("firstname", firstName);
            profileObj.put("lastname", lastName);
        }catch(JSONException e) {
            Logger.logFailure("Failed to put string in Profile JSON Object", e);
        }
    return profileObj;
    }

    private JSONObject buildStatisticJson() {
        JSONObject statisticObj = new JSONObject();
        try {
            // Placeholder texts mean that no value was chosen
            if(!birthYear.equals("Birth Year")) {
                statisticObj.put("birthyear", Integer.parseInt(birthYear));
            }
            if(!gender.equals("Gender")) {
                statisticObj.put("gender", gender);
            }
        }catch(Exception e){
            Logger.logFailure("Failed to put string in Statistic JSON Object", e);
        }
        return statisticObj;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        JSONObject loginJson = new JSONObject();
        JSONObject profileJson = buildProfileJson();
        JSONObject statisticJson = buildStatisticJson();

        // Create a new device key bundle
        deviceCertificates = Crypto.generateKeyBundle();

        // Get the Public Certificate as a String
        String publicCertificate = deviceCertificates.getAsString("PublicCertificate");

        // Concatenate the Device Info and Save To deviceInfo String
        String deviceInfo = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.PRODUCT;

        try {
            loginJson.put("statistic", statisticJson);
            loginJson.put("profile", profileJson);
            // Only send the username when one was given
            if (username != null)
                loginJson.put("username", username);
            loginJson.put("password", this.password);
            loginJson.put("certificate", publicCertificate);
            loginJson.put("deviceName", deviceInfo);
        }catch(JSONException e) {
            Logger.logFailure("Failed to put string in PostBody JSONObject", e);
        }

        Logger.logVerbose("Starting Connection to create user");
        // Built outside the try, so a failure here leaves connect and runWithTimeout reports it.
        // Signing goes through getResponseCallback, not the stored account.
        c = new ApiConnection(context, "/Users",
                loginJson.toString(), 1,
                new ApplicationRequestSigner(getResponseCallback()),
                accountManager);

        return  c;
    }

    /**
     * This class does not override getSuccessAction or getFailAction, so the base helpers send
     * nothing more. Every result broadcast comes from here.
     */
    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> response){
        // Broadcast manager for the result intents
        android.support.v4.content.LocalBroadcastManager broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
        if (response != null && response.isSuccess()) {
            JSONObject jsonResponse = response.getPayload();
            try {
                // A payload without authentication.deviceCertificate counts as a failure.
                String signedPublicCert = jsonResponse
                        .getJSONObject("authentication")
                        .getString("deviceCertificate");
                // Keep the signed certificate with the device key bundle
                deviceCertificates.put("SignedPublicCertificate", signedPublicCert);

                // Sent only after the signed certificate is stored in the bundle.
                broadcastManager.sendBroadcast(new Intent(successAction));

                // Log an event for the successful user creation
                com.crashlytics.android.answers.Answers.getInstance().logSignUp(new SignUpEvent().putSuccess(true));
            } catch (JSONException e) {
                Logger.logFailure("Failed to access response payload", e);
                broadcastManager.sendBroadcast(new Intent(failAction));
            }
        }else if (response != null){
            // The server answered with a failure status; pass the codes along
            Logger.logVerbose("Recieved Failed Status Code When Creating New User.");
            final Intent intent = new Intent(UserCreateRequest.failAction);
            // These extras let listeners tell a server-side failure from the bare fail intents
            // sent in the other branches.
            intent.putExtra("com.nortafen.kevo.FAILED_SUBSTATUS_CODE_KEY", response.getSubStatusCode());
            intent.putExtra("com.nortafen.kevo.FAILED_STATUS_CODE_KEY", response.getStatusCode());
            broadcastManager.sendBroadcast(intent);
        }else{
            // No response at all; return failed broadcast
            broadcastManager.sendBroadcast(new Intent(failAction));
        }
    }

    /**
     * Must be overridden in inherited classes.
     * @return A callback pointer that can fetch credentials;
     * this is used for signing the initial request
     */
    protected abstract Credentials getResponseCallback();
}
