/*
 * Loads account credentials for a context, signalling failure with AccountLoadException instead of
 * returning a value.
 */
package com.nortafen.apiandroidclient;

import android.content.Context;

import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;

public interface AccountSource {
    AccountCredentials getAccounts(Context context) throws AccountLoadException;
}
