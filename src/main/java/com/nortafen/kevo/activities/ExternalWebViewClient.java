/*
 * Watches navigation inside the external web view and ends the hosting activity when it reaches an
 * app scheme or a load fails. Both callbacks share the isAppScheme test. A failure on an ordinary
 * URL also posts a network toast to the main thread before finishing. The static getActivity
 * accessor lets that toast runnable reach the private activity.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Closes the activity when the page navigates to an app scheme or fails to load. */
final class ExternalWebViewClient extends WebViewClient {

    /**
     * Matches if the scheme contains either substring anywhere, case-sensitively. For example
     * "https" fails both tests, while a scheme containing "kevo" passes.
     */
    private final boolean isAppScheme(Uri uri) {
        String scheme = uri.getScheme();
        return kotlin.text.StringsKt.contains((CharSequence)scheme, (CharSequence)"unikey", false) || kotlin.text.StringsKt.contains((CharSequence)scheme, (CharSequence)"kevo", false);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        // Only the scheme is tested. The load is not stopped here; the activity is simply
        // finished.
        Uri uri = Uri.parse(url);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) uri, "Uri.parse(url)");
        if (isAppScheme(uri)) {
            // App scheme reached: close the activity.
            activity.finish();
        }
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(request, "request");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(error, "error");
        // Hides whatever error page is showing.
        view.setVisibility(View.INVISIBLE);

        // Only report errors for URLs that are not app schemes.
        Uri url = request.getUrl();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) url, "request.url");
        // A failure on an app-scheme URL shows no toast, but the activity still finishes below.
        if (!isAppScheme(url)) {
            // The handler is bound to the main looper, so the toast runs on the UI thread
            // whichever thread reported the error.
            Handler mainHandler = new Handler(activity.getMainLooper());
            mainHandler.post((Runnable)(new ExternalWebViewErrorRunnable(this)));
        }
        activity.finish();
    }

    public ExternalWebViewClient(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    /**
     * Static accessor to the private activity field, used by the error runnable.
     */
    public static final Activity getActivity(ExternalWebViewClient client) {
        return client.activity;
    }

    private final Activity activity;
}
