/*
 * Carries the refresher, context and token captured when AccountRefresher schedules it. When run,
 * it sends a UserProfileRequest for that token through SocketConnector. The token is the account's
 * client id as it was at scheduling time, not at run time.
 */
package com.nortafen.kevo.util;

import android.content.Context;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.b.requests.UserProfileRequest;

/**
 * A Runnable that sends a user profile request for the given token.
 */
class TokenSyncRunnable implements Runnable {

    final AccountRefresher refresher;
    final Context context;
    final String token;

    TokenSyncRunnable(AccountRefresher refresher, Context context, String token) {
        this.refresher = refresher;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        SocketConnector.executeRequest(context, new UserProfileRequest(token));
    }
}
