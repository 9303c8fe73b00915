package com.nortafen.kevo.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ExternalWebChromeClient extends WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        // At 100 or more the bar is hidden. 4 is View.INVISIBLE and 0 is View.VISIBLE.
        if (newProgress >= 100) {
            ExternalWebViewActivity.getProgressBar(activity).setVisibility(4);
        } else {
            ExternalWebViewActivity.getProgressBar(activity).setVisibility(0);
        }
    }

    ExternalWebChromeClient(ExternalWebViewActivity activity) {
        this.activity = activity;
    }

    final ExternalWebViewActivity activity;
}
