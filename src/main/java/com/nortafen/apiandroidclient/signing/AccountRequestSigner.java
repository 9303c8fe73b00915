/*
 * Signs a request as the logged-in account. Each sign call loads the credentials through the
 * AccountSource, computes an HMAC with the account's signing key, and puts the account's auth
 * token in front of it.
 */
package com.nortafen.apiandroidclient.signing;

import android.content.Context;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;

public class AccountRequestSigner extends RequestSigner {

    private final Context context;
    private final AccountSource accountProvider;

    public AccountRequestSigner(AccountSource accountProvider, Context context) {
        this.accountProvider = accountProvider;
        this.context = context;
    }


    @Override
    public String sign(byte[] payloadHash, String nonce, String token) {

        String result = "";

        try {
            // Loaded on each call, so a changed key or token takes effect from the next request.
            AccountCredentials accounts = accountProvider.getAccounts(context);

            String signingKey = accounts.getSigningKey();
            String userToken = accounts.getAuthToken();

            String hmac = this.createHmacSigner()
                    .setPayload(payloadHash)
                    .setKey(signingKey)
                    .setToken(token)
                    .setNonce(nonce)
                    .sign();

            // Token and HMAC are joined with no separator, e.g. token "T" and HMAC "H" give "TH".
            result = userToken + hmac;

        } catch (AccountLoadException e) {
            Logger.logError(e.getLocalizedMessage());
            // A load failure produces an empty signature instead of an exception.
            result = "";
        }

        return result;
    }
}
