/*
 * Fetches the firmware for one lock and publishes the result as a local broadcast. connect builds
 * an empty-body request to the lock's firmware path, signed with the account's credentials.
 * handleResult uses the static actions directly: it sends the success action with header, image
 * and version extras, or the fail action.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLockFirmwareRequest extends BaseRequest<JSONObject> {


    public static final String failAction = failAction("LockGetFirmwareRequest");
    public static final String successAction = successAction("LockGetFirmwareRequest");

    private String lockId;


    public GetLockFirmwareRequest(String lockId) {
        super();
        this.lockId = lockId;
    }

    @Override
    public ApiConnection connect(Context context) {

        String path = "/Locks/" + lockId + "/Firmwares";
        // Example: lockId "L1" gives "/Locks/L1/Firmwares"; the body is empty and 0 is passed
        // where the requests with a body pass 1 or 2.
        return new ApiConnection(context, path, "", 0, new AccountRequestSigner(accountManager, context), accountManager);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> response) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);

        // A null or unsuccessful response never reaches the parsing below.
        if(response == null || !response.isSuccess()) {
            broadcastManager.sendBroadcast(new Intent(failAction));
            return;
        }

        try {
            JSONObject json = response.getPayload();

            Intent intent = new Intent(successAction);
            // The response's certificate field becomes the firmware header extra. All three fields
            // are required: a missing one throws before any success broadcast and leads to the
            // fail action instead.
            intent.putExtra("com.nortafen.kevo.LOCK_FIRMWARE_HEADER_KEY", json.getString("certificate"));
            intent.putExtra("com.nortafen.kevo.LOCK_FIRMWARE_IMAGE_KEY", json.getString("image"));
            intent.putExtra("com.nortafen.kevo.LOCK_VERSION_KEY", json.getString("version"));
            broadcastManager.sendBroadcast(intent);

        } catch (JSONException parseEx) {
            Logger.logFailure("Failed to parse response!", parseEx);
            broadcastManager.sendBroadcast(new Intent(failAction));
            return;
        }
    }
}
