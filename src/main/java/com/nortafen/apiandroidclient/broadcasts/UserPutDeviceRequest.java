/*
 * Registers a device certificate for the signed-in user. connect sends the device name, the
 * certificate and the app's version name (passed through NameUtils.cleanName) to a fixed devices
 * path with account signing. Any failure while building yields a null connection that RequestTask
 * logs without broadcasting.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.NameUtils;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class UserPutDeviceRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("UserPutDeviceRequest");
    public static final String successAction = BaseRequest.successAction("UserPutDeviceRequest");
    private final String certificate;
    protected final String deviceId;
    protected final String deviceName;
    protected final String extraInfo;

    public UserPutDeviceRequest(String deviceId, String certificate, String deviceName, String extraInfo) {
        this.deviceId = deviceId;
        this.certificate = certificate;
        this.deviceName = deviceName;
        this.extraInfo = extraInfo;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        try {
            JSONObject body = new JSONObject();
            body.put("name", deviceName);
            body.put("certificate", certificate);
            // The version comes from this app's own package info. If getPackageInfo throws
            // NameNotFoundException, the catch below turns it into a null connection.
            body.put("version", NameUtils.cleanName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName));

            c = new ApiConnection(context, "/Users/Devices",
                    body.toString(), 1,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        } catch (Exception e) {
            // A null connection is reported by the caller
        }

        return c;
    }

    @Override
    protected String getSuccessAction() {
        return successAction;
    }

    @Override
    protected String getFailAction() {
        return failAction;
    }
}
