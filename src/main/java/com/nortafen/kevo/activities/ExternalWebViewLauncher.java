/*
 * Opens the external web view activity by putting a URL and title into an intent. The extras use
 * the activity's own key names, so sender and receiver agree on them.
 */
package com.nortafen.kevo.activities;

import android.content.Context;
import android.content.Intent;

/** Starts ExternalWebViewActivity with a given URL and title. */
public final class ExternalWebViewLauncher {
    private ExternalWebViewLauncher() {}

    /**
     * Public constructor that only defers to the private one; the marker argument is ignored.
     */
    public ExternalWebViewLauncher(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    private final String urlExtraKey() { return ExternalWebViewActivity.getUrlKey(); }

    /**
     * This and getUrlExtraKey are static wrappers that expose the private key lookups to callers
     * holding an instance.
     */
    public static final String getTitleExtraKey(ExternalWebViewLauncher launcher) {
        return launcher.titleExtraKey();
    }

    private final String titleExtraKey() { return ExternalWebViewActivity.getTitleKey(); }

    public static final String getUrlExtraKey(ExternalWebViewLauncher launcher) {
        return launcher.urlExtraKey();
    }

    /**
     * All three arguments are null-checked first, so a null throws before any intent is built.
     */
    public final void launch(Context context, String url, String title) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");

        Intent intent = new Intent(context, ExternalWebViewActivity.class);
        intent.putExtra(urlExtraKey(), url);
        intent.putExtra(titleExtraKey(), title);
        context.startActivity(intent);
    }
}
