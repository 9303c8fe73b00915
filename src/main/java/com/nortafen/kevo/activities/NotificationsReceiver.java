package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nortafen.apiandroidclient.broadcasts.UserGetAssociatesRequest;

/**
 * Hands the result of the associates request to NotificationsActivity: the flag is set on success
 * and cleared on failure.
 */
class NotificationsReceiver extends BroadcastReceiver
{
    final NotificationsActivity activity;

    NotificationsReceiver(NotificationsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.setFlag(UserGetAssociatesRequest.successAction.equals(intent.getAction()));
    }
}
