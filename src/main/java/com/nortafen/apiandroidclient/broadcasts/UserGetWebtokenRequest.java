/*
 * Requests a webtoken for the current authentication and re-encrypts it on the device before
 * broadcasting it. connect builds the path from the account's auth token. handleResult decodes the
 * returned token, encrypts it with the account's signing key and sends it with its id as extras.
 * getSuccessAction and getFailAction are not overridden, so BaseRequest sends nothing itself and
 * every broadcast for this request comes from handleResult.
 */
package com.nortafen.apiandroidclient.broadcasts;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ApiConnection;
import com.nortafen.apiandroidclient.signing.AccountRequestSigner;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.support.crypto.Crypto;

import org.json.JSONObject;

/**
 * Broadcast Request for getting the user webtoken
 */
public class UserGetWebtokenRequest extends BaseRequest<JSONObject> {

    public static final String failAction = failAction("UserGetWebtokenRequest");
    public static final String successAction = BaseRequest.successAction("UserGetWebtokenRequest");

    public UserGetWebtokenRequest(){}

    @Override
    public ApiConnection connect(Context context) {
        ApiConnection c = null;
        try {
            AccountCredentials credentials = accountManager.getAccounts(context);
            c = new ApiConnection(context, "/Authentications/" + credentials.getAuthToken() + "/Tokens",
                    "", 1,
                    new AccountRequestSigner(accountManager, context),
                    accountManager);
        }catch(AccountLoadException e){
            // Only account load failures are caught here. They give a null connection, which
            // RequestTask logs without any broadcast.
            Logger.logError(e.toString());
        }
        return  c;
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> kevoResponse) {
        // Broadcast manager for the result intents
        android.support.v4.content.LocalBroadcastManager broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
        // A failed response and the null response passed on timeout both go to the else branch,
        // which sends the plain fail broadcast with no status codes.
        if (kevoResponse != null && kevoResponse.isSuccess()) {
            JSONObject jsonResponse = kevoResponse.getPayload();
            try {
                //pull apart the response
                byte[] rawWebtoken = Base64.decode(jsonResponse.getString("token"), Base64.DEFAULT);
                String webtokenId = jsonResponse.getString("tokenId");
                //encrypt the webtoken
                AccountCredentials userCredentials = accountManager.getAccounts(context);
                // The key is the account signing key decoded from Base64. Any exception from
                // parsing, decoding, loading accounts or encryption lands in the catch below and
                // becomes a fail broadcast.
                byte[] webtokenEncryptionKey = Base64.decode(userCredentials.getSigningKey(), Base64.DEFAULT);

                byte[] encryptedWebtoken = Crypto.encryptAes(rawWebtoken, webtokenEncryptionKey);
                // NO_WRAP keeps the Base64 text free of line breaks, so the extra is one unbroken
                // string.
                String webtokenToSend = Base64.encodeToString(encryptedWebtoken, 0,
                        encryptedWebtoken.length,
                        Base64.NO_WRAP);

                Intent intent = new Intent(UserGetWebtokenRequest.successAction);
                intent.putExtra("com.nortafen.kevo.USER_WEBTOKEN_KEY",
                        webtokenToSend);
                intent.putExtra("com.nortafen.kevo.USER_WEBTOKEN_ID_KEY",
                        webtokenId);
                broadcastManager.sendBroadcast(intent);
            } catch (Exception e) {
                Logger.logFailure("Unable to parse response!", e);
                broadcastManager.sendBroadcast(new Intent(UserGetWebtokenRequest.failAction));
            }
        }else{
            // No usable response; return failed broadcast
            broadcastManager.sendBroadcast(new Intent(UserGetWebtokenRequest.failAction));
        }
    }

}
