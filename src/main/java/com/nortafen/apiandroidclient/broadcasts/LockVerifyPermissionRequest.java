/*
 * Asks the server to verify one permission of a lock against a challenge certificate and
 * broadcasts the outcome. connect sends the certificate to the permission's verify path, signed
 * with the account's credentials. handleResult sends one local broadcast per call, using the
 * static actions directly.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONException;
import org.json.JSONObject;

public class LockVerifyPermissionRequest extends BaseRequest<JSONObject>
{
    public static final String failAction = failAction("LockVerifyPermissionRequest");
    public static final String successAction = successAction("LockVerifyPermissionRequest");

    private String lockId;
    protected String permissionId;
    private String challengeCertificate;


    public LockVerifyPermissionRequest(String lockId, String permissionId, String challengeCertificate) {
        super();
        this.lockId = lockId;
        this.permissionId = permissionId;
        this.challengeCertificate = challengeCertificate;
    }

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection connection;

        try {
            JSONObject json = new JSONObject();
            json.put("challengeCertificate", this.challengeCertificate);

            // Example: lockId "L1" and permissionId "P2" give "/Locks/L1/Permissions/P2/Verify".
            String path = "/Locks/" + lockId + "/Permissions/" + permissionId + "/Verify";
            connection = new ApiConnection(context, path, json.toString(), 2, new AccountRequestSigner(accountManager, context), accountManager);

        } catch (Exception ex) {
            // Didn't build JSON properly
            connection = null;
        }

        return connection;
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> response) {
        // Starts as the fail intent, so every path that skips the success branch still has an
        // intent to send.
        Intent intent = new Intent(LockVerifyPermissionRequest.failAction);
        LocalBroadcastManager lbMgr = LocalBroadcastManager.getInstance(context);

        if (response != null && response.isSuccess()) {
            JSONObject json = response.getPayload();

            // Because the intent is replaced here, a successful response sends the success action
            // even if parsing below fails.
            intent = new Intent(successAction);

            try {
                // If challengeHash is missing, the exception fires on this line, so neither extra
                // is added and receivers get the success action with no challenge hash and no lock
                // id.
                intent.putExtra("com.nortafen.kevo.LOCK_CHALLENGE_CERT_KEY", json.getString("challengeHash"));
                intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
            }
            catch (JSONException exception) {
                // The broadcast is still sent below
            }
        }

        lbMgr.sendBroadcast(intent);
    }
}
