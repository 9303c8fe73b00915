/*
 * Toggles the activity's progress bar from page load progress: visible below 100, hidden at
 * exactly 100.
 */
package com.nortafen.kevo.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int progress) {
        // Show the progress bar while the page is loading
        if (progress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
