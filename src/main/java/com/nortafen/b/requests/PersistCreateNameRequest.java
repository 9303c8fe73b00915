/*
 * Completes account creation: on a successful result it calls the subclass hook, stores the user
 * and the inherited deviceCertificates values, then sends a local broadcast with
 * ACTION_PERSIST_CREATE_NAME. Failed or null results store nothing and send nothing.
 */
package com.nortafen.b.requests;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.broadcasts.UserCreateRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.b.storage.UserRepository;
import com.nortafen.support.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PersistCreateNameRequest extends UserCreateRequest {

    /**
     * Sent after a successful result, once the user is stored.
     */
    public static final String ACTION_PERSIST_CREATE_NAME = successAction("UserPersistCreateNameRequest");

    public PersistCreateNameRequest(String username, String password, String firstName, String lastName,
                                    String phoneNumber, String gender, String birthYear) {
        super(username, password, firstName, lastName, phoneNumber, gender, birthYear);
    }

    /**
     * Expects a non-null payload; it adds the request's username so that saveUser can read it,
     * then inserts the certificate values into the Certificates table.
     */
    private void storeUserAndCertificate(Context context, JSONObject payload) throws JSONException {
        DatabaseManager instance = DatabaseManager.getInstance(context, accountManager);
        payload.put("username", username);
        // username, firstname, lastname
        UserRepository.saveUser(context, payload, accountManager);

        // certs
        instance.insert("Certificates", deviceCertificates);
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        super.handleResult(context, result);

        if (result != null && result.isSuccess()) {
            onResponseReceived(context, result);
            try {
                JSONObject payload = result.getPayload();
                storeUserAndCertificate(context, payload);
            } catch (JSONException e) {
                Logger.error(e.toString());
            }
        }

        // Repeats the success guard so the broadcast is only sent on success; a JSONException
        // caught above still lets the broadcast go out.
        if (result == null || !result.isSuccess()) {
            return;
        }
        // send empty intent
        Intent intent = new Intent(ACTION_PERSIST_CREATE_NAME);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // LocalBroadcastManager delivers it only to receivers registered inside this app's
        // process, and the intent carries no extras.
        localBroadcastManager.sendBroadcast(intent);
    }

    protected abstract void onResponseReceived(Context context, KevoResponse<JSONObject> result);
}
