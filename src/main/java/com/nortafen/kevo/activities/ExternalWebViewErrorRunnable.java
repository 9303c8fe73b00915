/*
 * Shows a short network-unavailable toast through the client's activity. It uses the application
 * context, which stays valid after the activity finishes.
 */
package com.nortafen.kevo.activities;

import android.widget.Toast;

final class ExternalWebViewErrorRunnable implements Runnable {
    @Override
    public final void run() {
        Toast.makeText(ExternalWebViewClient.getActivity(client).getApplicationContext(), (CharSequence) "Network unavailable.", Toast.LENGTH_SHORT).show();
    }

    ExternalWebViewErrorRunnable(ExternalWebViewClient client) {
        this.client = client;
    }

    final ExternalWebViewClient client;
}
