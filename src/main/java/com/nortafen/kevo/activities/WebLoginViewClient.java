/*
 * Steers the in-app portal web view. It refreshes the web token when redirected to a login page
 * and finishes the activity after an action page loads. It also sends one URL family to the
 * external browser and closes on load errors. pendingFinish links onPageStarted to onPageFinished,
 * and loginAttempts caps token retries.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserGetWebtokenRequest;

class WebLoginViewClient extends WebViewClient {

    private final View progressView;
    /**
     * Set when an action page starts loading. The next onPageFinished clears it and finishes the
     * activity, and any other load started meanwhile is stopped.
     */
    private boolean pendingFinish = false;
    /**
     * Counts login redirects over this client's whole life; nothing here resets it.
     */
    private int loginAttempts = 0;
    final Activity activity;

    WebLoginViewClient(Activity activity, View progressView) {
        this.activity = activity;
        this.progressView = progressView;
    }

    public void onPageFinished(WebView view, String url) {
        progressView.setVisibility(View.INVISIBLE);
        if (pendingFinish) {
            pendingFinish = false;
            activity.finish();
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Redirected to the login page: the web token was not accepted
        if (url.contains("/login") && !url.contains("oauth")) {
            view.stopLoading();

            //Get a new webtoken and try again
            if (loginAttempts++ < 3) {
                SocketConnector.executeRequest(activity, new UserGetWebtokenRequest());
            }
        } else if (url.contains("/send_key/create")) {
            pendingFinish = true;
        } else if (url.contains("/delete_lock") || url.contains("/delete_key") || url.contains("/update_name")) {
            pendingFinish = true;
        } else if (pendingFinish) {
            view.stopLoading();
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean shouldOverride = false;
        // Open the page in an external web browser
        if (url.contains("/preorder/index-mobile")) {
            shouldOverride = true;
            view.stopLoading();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // Going back leaves the web view on the page it showed before the link.
            view.goBack();
        }

        // Returning true tells the WebView this URL was handled here.
        return shouldOverride;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.setVisibility(View.INVISIBLE);

        // Show a toast on the main thread and close the activity
        Handler mainHandler = new Handler(activity.getMainLooper());
        mainHandler.post(new NetworkUnavailableRunnable(this));
        activity.finish();
    }
}
