/*
 * Supplies the API client's AuthProvider. Account credentials come from KevoAccountManager, and
 * the client id and portal address come from JVM system properties with built-in defaults.
 * initialize() logs out and broadcasts a local intent.
 */
package com.nortafen.kevo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.AuthProvider;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.util.KevoAccountManager;

public class AppConfig implements AuthProvider {
    @Override
    public AccountCredentials getAccounts(Context context) throws AccountLoadException {
        return KevoAccountManager.getAccount(context);
    }

    @Override
    public String getClientId() {
        // Reads the "kevo.api.url" system property and falls back to the default address when the
        // property is unset.
        return System.getProperty("kevo.api.url", "https://api-server.example/");
    }

    /** The web portal's address: the "kevo.portal.url" setting, else the portal host. */
    public static String portalUrl() { return System.getProperty("kevo.portal.url", "https://portal.example"); }

    @Override
    public String getClientSecret() {
        return "2015071001";
    }

    // Clears the stored account and notifies the app that access was denied.
    @Override
    public void initialize(Context context) {
        KevoAccountManager.getInstance(context).logout();
        // The broadcast is sent only after logout() has returned, and it reaches only receivers
        // registered with LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("403ErrorAction"));
    }
}
