/*
 * Passes the outcome of a user profile request on to its AccountRefresher. On the success
 * broadcast or the failure broadcast it raises the refresher's flag and reloads the account; it
 * ignores any other action.
 */
package com.nortafen.kevo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortafen.apiandroidclient.broadcasts.UserGetProfileRequest;

/**
 * A receiver for account events.
 */
class AccountActionReceiver extends BroadcastReceiver {
    final AccountRefresher refresher;

    AccountActionReceiver(AccountRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (UserGetProfileRequest.successAction.equals(action) ||
                UserGetProfileRequest.failAction.equals(action)) {
            // The flag has to be set first, because refreshAccount does nothing while needsRefresh
            // is false.
            refresher.needsRefresh = true;
            refresher.refreshAccount(context);
        }
    }
}
