/*
 * Handles the resend-email button. It disables the button against repeat taps, shows a sending
 * toast, and submits a resend request for the activity's account id. The result comes back as a
 * broadcast.
 */
package com.nortafen.kevo.activities;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserResendEmailRequest;

class SendEmailClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    SendEmailClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        Context context = view.getContext();
        Toast.makeText(context, "Sending Email...", Toast.LENGTH_LONG).show();
        SocketConnector.executeRequest(context, new UserResendEmailRequest(activity.accountId));
    }
}
