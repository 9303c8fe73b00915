/*
 * Android account-framework authenticator that AuthenticatorService creates on each bind and
 * exposes through its binder. Every callback answers at once with a fixed value (null, an empty
 * Bundle or a constant label) without reading the account, the response object or the stored
 * service.
 */
package com.nortafen.apiandroidclient.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Service that created this authenticator; set once in the constructor.
     */
    final AuthenticatorService service;

    AccountAuthenticator(AuthenticatorService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String s) {
        return null;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String s, String s2, String[] strings,
                             Bundle bundle) {
        // An empty Bundle carries no account name, type or intent, so the caller of addAccount
        // gets no new account back.
        return new Bundle();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle bundle) {
        return new Bundle();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return "TODO: Where is this displayed?";
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle bundle) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse,
                              Account account, String[] strings) {
        return new Bundle();
    }
}
