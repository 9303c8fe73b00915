/*
 * Registers a new lock with the server. The constructor stores the lock's name, brand, zipcode,
 * version, three certificates and time offset, and connect turns them into a JSON body signed with
 * the account's credentials. The getters return this class's success and fail actions.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class CreateLockRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("LockCreateRequest");
    public static final String successAction = successAction("LockCreateRequest");

    private String name;
    private String brand;
    private String zipcode;
    private String lockVersion;
    private String deviceCert;
    private String hardwareCert;
    private String sessionCert;
    private double timeOffset;


    public CreateLockRequest(String lockName, String brand, String zipcode, String lockVersion,
                             String deviceCert, String hardwareCert, String sessionCert, double timeOffset) {
        super();
        this.name = lockName;
        this.brand = brand;
        this.zipcode = zipcode;
        this.lockVersion = lockVersion;
        this.deviceCert = deviceCert;
        this.hardwareCert = hardwareCert;
        this.sessionCert = sessionCert;
        this.timeOffset = timeOffset;
    }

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
        ApiConnection connection;

        try {
            JSONObject json = new JSONObject();
            // clientId and description are sent in every body, as empty strings.
            json.put("clientId", "");
            json.put("name", this.name);
            if(this.brand != null) {
                json.put("brand", this.brand);
            } else {
                // A missing brand is sent as the number 0 rather than left out, so the brand key
                // is present whichever branch runs.
                json.put("brand", 0);
            }
            json.put("description", "");
            json.put("deviceCert", this.deviceCert);
            json.put("hardwareCert", this.hardwareCert);
            json.put("sessionCert", this.sessionCert);
            json.put("lockVersion", this.lockVersion);
            // org.json rejects NaN and infinite doubles with JSONException, so such an offset
            // makes connect return null.
            json.put("timeOffset", this.timeOffset);

            // Unlike brand, a null zipcode leaves the key out entirely.
            if(this.zipcode != null) {
                json.put("zipcode", this.zipcode);
            }

            connection = new ApiConnection(context, "/Locks", json.toString(), 1, new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        // Null here means building failed; connect throws nothing to its caller.
        return connection;
    }
}
