package com.nortafen.kevo.network;

import android.content.Context;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.util.KevoAccountManager;

/**
 * This class provides the methods by which to retrieve an account object from the kevo account manager.
 */
public class AccountProvider implements AccountSource {

    /**
     * Gives library code such as DatabaseManager and CertificateManager access to the current
     * account through KevoAccountManager.
     */
    @Override
    public AccountCredentials getAccounts(Context context) throws AccountLoadException {
        return KevoAccountManager.getAccount(context);
    }
}
