package com.nortafen.kevo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.broadcasts.UserGetProfileRequest;

/**
 * Helper object that listens for user profile request results and provides
 * the current credentials to a client (such as an Activity).
 */
public class AccountRefresher {

    /**
     * Package-private so AccountActionReceiver can set it before calling refreshAccount.
     */
    boolean needsRefresh;

    private AccountListener listener;
    private BroadcastReceiver receiver = new AccountActionReceiver(this);
    private boolean registered;

    public AccountRefresher(AccountListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is cleared first, so repeated calls do nothing until register or the receiver sets
     * it again.
     */
    final void refreshAccount(Context context) {
        synchronized (this) {
            if (this.needsRefresh) {
                this.needsRefresh = false;

                try {
                    final AccountCredentials account = KevoAccountManager.getAccount(context);
                    final String token = account.getClientId();

                    // Called while holding this object's lock.
                    listener.onAccountRetrieved(account);

                    final int longTokenSyncDelay = 5000;
                    // Bound to the calling thread's Looper; calling from a thread without one
                    // throws.
                    Handler handler = new Handler();
                    // Sends a profile request for the client id captured now, 5000 ms later.
                    handler.postDelayed(new TokenSyncRunnable(this, context, token), longTokenSyncDelay);
                } catch (AccountLoadException e) {
                    // Account not available, so don't provide anything
                    unregister(context);
                }
            }
        }
    }

    /**
     * Registering twice has no effect. The first registration triggers an immediate refresh.
     */
    public void register(Context context) {
        synchronized (this) {
            if (!registered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(UserGetProfileRequest.successAction);
                filter.addAction(UserGetProfileRequest.failAction);
                android.support.v4.content.LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
                // Set before the refresh, whose unregister clears it when the account can't be loaded.
                registered = true;

                // Set the refresh flag to force the account data to be retrieved for the first time.
                needsRefresh = true;
                refreshAccount(context);
            }
        }
    }

    /**
     * Clearing the flag makes later broadcasts and refresh calls do nothing until register runs
     * again.
     */
    public void unregister(Context context) {
        synchronized (this) {
            android.support.v4.content.LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(receiver);

            needsRefresh = false;
            registered = false;
        }
    }
}
