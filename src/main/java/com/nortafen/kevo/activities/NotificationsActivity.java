/*
 * Loads the user's associates for the notifications screen. onCreate registers a local receiver
 * for the request's success and failure actions and then starts the request, and onDestroy removes
 * the receiver.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserGetAssociatesRequest;

/**
 * Activity for displaying notifications.
 */
public class NotificationsActivity extends ToggleableActivity {

    BroadcastReceiver updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateReceiver = new NotificationsReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UserGetAssociatesRequest.successAction);
        filter.addAction(UserGetAssociatesRequest.failAction);
        // Registered before the request starts, so its result broadcast cannot arrive with no
        // receiver in place.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);
        SocketConnector.executeRequest(this, new UserGetAssociatesRequest());

        setFlag(false);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }
}
