/*
 * Broadcast receiver for the password update request: the success action closes
 * UpdatePasswordActivity, while any other action clears its loading state and shows a generic
 * error dialog with a single OK button.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.nortafen.apiandroidclient.broadcasts.UserPutNewPasswordRequest;

class UpdatePasswordReceiver extends BroadcastReceiver
{
    final UpdatePasswordActivity activity;

    UpdatePasswordReceiver(UpdatePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Only an exact match on successAction counts as success; every other action received is
        // handled as a failure.
        if(intent.getAction().equals(UserPutNewPasswordRequest.successAction))
            activity.finish();
        else
        {
            activity.setLoading(false);
            new AlertDialog.Builder(context)
                    .setTitle("Oops!")
                    .setMessage("An error occurred. Please try again.")
                    .setNeutralButton(android.R.string.ok, null).show();
        }

    }

}
