package com.nortafen.kevo.util;

import com.nortafen.apiandroidclient.accounts.AccountCredentials;

/**
 * Listens for changes in the account.
 */
public interface AccountListener {
    /**
     * Runs inside AccountRefresher's lock, on the thread that called register or the receiver's
     * thread.
     */
    void onAccountRetrieved(AccountCredentials account);
}
