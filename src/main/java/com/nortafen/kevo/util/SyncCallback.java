package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.b.storage.UserRepository;
import com.nortafen.kevo.network.AccountProvider;

import org.json.JSONObject;

/**
 * Saves the user from JSON responses while a database is available and passes
 * responses with a status on to the account requests.
 */
class SyncCallback implements com.nortafen.apiandroidclient.ResponseHandler {
    final KevoApplication owner;

    SyncCallback(KevoApplication kevoApplication) {
        owner = kevoApplication;
    }

    /**
     * The database instance only gates the save: when getInstance returns null, the response is
     * dropped without saving or logging.
     */
    @Override public void handleJsonResponse(Context context, JSONObject responseJson) {
        DatabaseManager database = DatabaseManager.getInstance(context, new AccountProvider());

        if(database != null) {
            UserRepository.saveUser(context, responseJson, new AccountProvider());
        }
    }

    /**
     * The status flag is forwarded unchanged, together with a new AccountProvider.
     */
    @Override public void handleJsonResponseWithStatus(Context context, JSONObject jsonObject, boolean b) {
        AccountRequests.sendRequestAndRefresh(context, jsonObject, b, new AccountProvider());
    }
}
