package com.nortafen.kevo.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Closes the activity when the page navigates to an app scheme or fails to load. */
final class ExternalWebViewClient extends WebViewClient {

    /**
     * True when the scheme matches "unikey" or "kevo" under this check.
     */
    private final boolean isAppScheme(Uri uri) {
        String scheme = uri.getScheme();
        return c.f.d.a((CharSequence)scheme, (CharSequence)"unikey", false, 2, (Object)null) || c.f.d.a((CharSequence)scheme, (CharSequence)"kevo", false, 2, (Object)null);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        c.c.b.f.b(view, "view");
        c.c.b.f.b(url, "url");
        Uri uri = Uri.parse(url);
        c.c.b.f.a((Object) uri, "Uri.parse(url)");
        // Finishes on the first app-scheme page start, before any loading error can be reported.
        if (isAppScheme(uri)) {
            // App scheme reached: close the activity.
            activity.finish();
        }
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        c.c.b.f.b(view, "view");
        c.c.b.f.b(request, "request");
        c.c.b.f.b(error, "error");
        // 4 is View.INVISIBLE, which hides whatever error page is showing.
        view.setVisibility(4);

        // Only report errors for URLs that are not app schemes.
        Uri url = request.getUrl();
        c.c.b.f.a((Object) url, "request.url");
        // A failed app-scheme load closes the activity without a toast.
        if (!isAppScheme(url)) {
            Handler mainHandler = new Handler(activity.getMainLooper());
            mainHandler.post((Runnable)(new ExternalWebViewErrorRunnable(this)));
        }
        // Closes on every error, whether or not the URL has an app scheme.
        activity.finish();
    }

    public ExternalWebViewClient(Activity activity) {
        c.c.b.f.b(activity, "activity");
        this.activity = activity;
    }

    public static final Activity getActivity(ExternalWebViewClient client) {
        return client.activity;
    }

    private final Activity activity;
}
