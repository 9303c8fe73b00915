/*
 * Submits a command for one lock on behalf of the current user and broadcasts the server's status
 * for it. connect sends the command's code to the user's lock command path, signed with the
 * account's credentials. handleResult broadcasts a fixed status action with the command id, status
 * and lock id, and does so only when the response succeeds and parses.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.LockCommand;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;

import org.json.JSONObject;

public class RpuCommandRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("RPUCommandRequest");
    public static final String successAction = successAction("RPUCommandRequest");

    private String lockId;
    /**
     * Only its code is sent; getCode is read during connect.
     */
    private LockCommand command;


    public RpuCommandRequest(String lockId, LockCommand command) {
        super();
        this.lockId = lockId;
        this.command = command;
    }

    @Override
    public ApiConnection connect(Context context) {
        // Stays null if anything below throws, including getUserId or a null command; the failure
        // is logged, not passed on.
        ApiConnection connection = null;
        try {
            JSONObject json = new JSONObject();
            json.put("command", this.command.getCode());

            // Example: user "U" and lockId "L1" give "/Users/U/Locks/L1/Commands".
            String path = "/Users/" + getUserId(context) + "/Locks/" + this.lockId + "/Commands";
            connection = new ApiConnection(context, path, json.toString(), 1,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        } catch(Exception ex) {
            Logger.logFailure("Dang it Bobby! ", ex);
        }

        return connection;
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> response) {
        // A null or failed response sends nothing, unlike the requests here that send a fail
        // action.
        if(response != null && response.isSuccess()) {
            try {
                JSONObject payload = response.getPayload();

                LocalBroadcastManager lbMgr = LocalBroadcastManager.getInstance(context);
                Intent intent = new Intent();
                // Uses a fixed status action, not successAction.
                intent.setAction("com.nortafen.kevo.RPU_COMMAND_STATUS_UPDATE_BROADCAST");

                intent.putExtra("com.nortafen.kevo.RPU_COMMAND_ID_KEY", payload.getString("id") );
                // status is read as an int; a missing or non-numeric status throws, is logged, and
                // stops the broadcast.
                intent.putExtra("com.nortafen.kevo.RPU_STATUS_KEY", payload.getInt("status"));
                intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);

                lbMgr.sendBroadcast(intent);
            } catch(Exception ex) {
                Logger.logFailure("Unable to parse create RPU command response!", ex);
            }
        }
    }
}
