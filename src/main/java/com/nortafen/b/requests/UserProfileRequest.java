/*
 * On a successful profile fetch, hands the response payload to UserRepository.saveUser, which
 * writes the profile row and any features. The inherited handleResult is not called.
 */
package com.nortafen.b.requests;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.broadcasts.UserGetProfileRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.b.storage.UserRepository;

import org.json.JSONObject;

/**
 * Updates the user profile
 */
public class UserProfileRequest extends UserGetProfileRequest {

    public UserProfileRequest(String userId) {
        super(userId);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        LocalBroadcastManager.getInstance(context);

        if (result != null && result.isSuccess()) {
            // If a required key is missing, saveUser logs the error and skips the write instead of
            // throwing.
            UserRepository.saveUser(context, result.getPayload(), accountManager);
        }
    }
}
