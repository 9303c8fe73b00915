/*
 * Drives the external web view's progress bar from page load progress, reaching the bar through
 * the activity's static accessor.
 */
package com.nortafen.kevo.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ExternalWebChromeClient extends WebChromeClient {
    /**
     * Any value below 100 shows the bar, so it reappears whenever a new load reports progress.
     */
    public void onProgressChanged(WebView view, int newProgress) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        // At 100 or more the bar is hidden.
        if (newProgress >= 100) {
            ExternalWebViewActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
        } else {
            ExternalWebViewActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
        }
    }

    ExternalWebChromeClient(ExternalWebViewActivity activity) {
        this.activity = activity;
    }

    final ExternalWebViewActivity activity;
}
