/*
 * Shows a short network-unavailable toast through the application context of the login client's
 * activity. That client posts it on the main thread.
 */
package com.nortafen.kevo.activities;

import android.widget.Toast;

class NetworkUnavailableRunnable implements Runnable {
    final WebLoginViewClient client;

    NetworkUnavailableRunnable(WebLoginViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Toast.makeText(client.activity.getApplicationContext(), "Network unavailable.", Toast.LENGTH_SHORT).show();
    }
}
