package standin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * The phone's WebView with its network side, which Robolectric's WebView leaves out: it keeps what the app last asked
 * it to load (loadUrl, or postUrl with its form body), and {@link #browse(WebView)} loads that from its server as a
 * WebView does: it follows redirects (asking the WebViewClient whether to override each), keeps cookies, tells the
 * client of each page started, stops where the client stops loading, and tells it of the page finished.
 */
@Implements(WebView.class)
public class BrowsingWebView extends ShadowWebView {
    private static final CookieManager COOKIES = new CookieManager();
    private String pendingUrl;
    private byte[] pendingPost;
    private boolean stopped;
    private String body;

    @Override
    @Implementation
    protected void loadUrl(String url) {
        super.loadUrl(url);
        pendingUrl = url;
        pendingPost = null;
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        loadUrl(url);
        pendingPost = postData;
    }

    @Implementation
    protected void stopLoading() {
        stopped = true;
    }

    /** The body of the page that last finished loading in this view, or null. */
    public String page() {
        return body;
    }

    /**
     * Loads what the view was last asked to load and not yet loaded; returns the body of the page that finished, or
     * null when nothing was asked for or the client stopped loading.
     */
    public static String browse(WebView view) {
        try {
            return load(view);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static String load(WebView view) throws java.io.IOException {
        BrowsingWebView web = Shadow.extract(view);
        String url = web.pendingUrl;
        byte[] post = web.pendingPost;
        web.pendingUrl = null;
        WebViewClient client = web.getWebViewClient() == null ? new WebViewClient() : web.getWebViewClient();
        for (int hop = 0; url != null && hop < 10; hop++) {
            web.stopped = false;
            client.onPageStarted(view, url, null);
            if (web.stopped) return null;
            URI uri = URI.create(url);
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
            c.setInstanceFollowRedirects(false);
            COOKIES.get(uri, c.getRequestProperties()).forEach((k, v) -> v.forEach(value -> c.addRequestProperty(k, value)));
            if (post != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) { out.write(post); }
            }
            int status = c.getResponseCode();
            COOKIES.put(uri, c.getHeaderFields());
            if (status / 100 == 3) {
                url = uri.resolve(c.getHeaderField("Location")).toString();
                post = null;
                if (client.shouldOverrideUrlLoading(view, url)) return null;
                continue;
            }
            web.body = new String((status < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
            web.pushEntryToHistory(url);
            client.onPageFinished(view, url);
            return web.body;
        }
        return null;
    }
}
