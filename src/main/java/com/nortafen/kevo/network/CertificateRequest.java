/*
 * Handles the reply to a device registration. A success stores the returned certificate through a
 * CertificateManager and then syncs with wear. Any other outcome turns wear off and resets the
 * certificate store. Both paths get the manager with an AccountProvider, which reads the saved
 * account.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.UserPutDeviceRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.integrations.WearSyncManager;
import com.nortafen.lockstore.CertificateManager;
import com.nortafen.b.storage.CertificateRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Certificate request.
 */
public class CertificateRequest extends UserPutDeviceRequest {

    /**
     * Instantiates a new Certificate request.
     *
     * @param deviceId      the device id
     * @param deviceBrand   the device brand
     * @param deviceModel   the device model
     * @param clientApiKey  the client api key
     */
    public CertificateRequest(String deviceId, String deviceBrand, String deviceModel, String clientApiKey) {
        super(deviceId, deviceBrand, deviceModel, clientApiKey);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        WearSyncManager wearSyncManager = WearSyncManager.getInstance(context);

        if (result != null && result.isSuccess()) {
            try {
                // If "certificate" is missing, getString throws and the exception is swallowed, so
                // nothing is stored and neither the sync nor the reset runs.
                String certificateData = result.getPayload().getString("certificate");
                // extraInfo, deviceName and deviceId are inherited from the base request, and 0L
                // is passed as the fourth value.
                final CertificateRecord record = new CertificateRecord(extraInfo, deviceName,
                        certificateData, 0L, deviceId);
                final CertificateManager instance = CertificateManager.getInstance(context, new AccountProvider());
                instance.addCertificate(record);
                wearSyncManager.syncWithWear();
            } catch (JSONException ignored) { }
        }
        else {
            // A null result also takes this branch, just like an unsuccessful one.
            wearSyncManager.setWearEnabled(false);
            final CertificateManager instance = CertificateManager.getInstance(context, new AccountProvider());
            instance.reset(context);
        }
    }
}
