/*
 * Listens for the result of a resend-email request and shows a long toast for success or for
 * failure. Any other action is ignored.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nortafen.apiandroidclient.broadcasts.UserResendEmailRequest;

class EmailStatusReceiver extends BroadcastReceiver {
    final WelcomeActivity activity;

    EmailStatusReceiver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Calling equals on the constant means an intent with a null action matches neither branch
        // instead of throwing.
        if (UserResendEmailRequest.successAction.equals(action)) {
            Toast.makeText(context, "Sent email successfully.", Toast.LENGTH_LONG).show();
        } else if (UserResendEmailRequest.failAction.equals(action)) {
            Toast.makeText(context, "Failed to send email.", Toast.LENGTH_LONG).show();
        }
    }
}
