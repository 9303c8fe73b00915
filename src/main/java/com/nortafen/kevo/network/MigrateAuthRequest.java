/*
 * On a successful password-migration reply, replaces the saved account. The userId, certificate id
 * and shared secret come from the reply's "authentication" object, and the second constructor
 * value comes from the account saved before. A missing field or a failure to load the old account
 * is logged, and the stored account is left as it was.
 */
package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.broadcasts.UserPutPasswordRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.KevoAccountManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class will retrieve a new authentication certificate for any
 * user who was migrated to the new authentication scheme.
 */
public class MigrateAuthRequest extends UserPutPasswordRequest {

    public MigrateAuthRequest(String serial, String secret) {
        super(serial, secret);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        if (result != null && result.isSuccess()) {
            try {
                // The old account is loaded before any parsing, so an AccountLoadException skips
                // the save in the same way a JSON error does.
                AccountCredentials previousCredentials = KevoAccountManager.getAccount(context);
                JSONObject authentication = result.getPayload().getJSONObject("authentication");
                String userId = authentication.getString("userId");
                // The username comes from the previous account, not from the response.
                String username = previousCredentials.getUserId();
                String certificateId = authentication.getString("id");
                String sharedSecret = authentication.getString("sharedSecret");

                AccountCredentials newCredentials = new AccountCredentials(userId, username, certificateId,
                        sharedSecret);
                // Saving happens only after all values are read, so a missing field never leaves a
                // partly built account behind.
                KevoAccountManager.getInstance(context).saveAccount(newCredentials);
            } catch (JSONException |  AccountLoadException e) {
                Logger.logFailure("Failed to migrate to new authentication.", e);
            }
        }
    }
}
