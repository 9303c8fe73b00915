package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.apiandroidclient.broadcasts.LockChangeBrandNameRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.b.storage.DoorLock;

import org.json.JSONObject;

/**
 * The type Persist certificate request.
 */
public class PersistCertificateRequest extends LockChangeBrandNameRequest {

    /**
     * Instantiates a new Persist certificate request.
     *
     * @param serialNumber the serial number
     * @param brandname    the brandname
     */
    public PersistCertificateRequest(String serialNumber, String brandname) {
        super(serialNumber, brandname);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        // super.handleResult is not called here. A null or failed result has no effect, and
        // success syncs the lock data with the flag set to false.
        if (result != null && result.isSuccess()) {
            DoorLock.sync(context, result.getPayload(), false, accountManager);
        }
    }
}
