/*
 * Bound Android service that gives the account framework an AccountAuthenticator binder; each
 * onBind creates a new authenticator, with this service as both owner and context.
 */
package com.nortafen.apiandroidclient.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        AccountAuthenticator authenticator = new AccountAuthenticator(this, this);
        return authenticator.getIBinder();
    }
}
