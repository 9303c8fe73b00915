/*
 * Opens a support page in whatever app handles web links: the category and topic are put into a
 * fixed URL template and sent from the given activity as an ACTION_VIEW intent.
 */
package com.nortafen.kevo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class SupportLinkOpener {

    private final Activity activity;

    public SupportLinkOpener(final Activity activity) {
        this.activity = activity;
    }

    private Uri buildSupportUri(String category, String topic) {
        // Values are inserted as given, without encoding, so a topic containing a slash adds an
        // extra path segment.
        return Uri.parse(String.format("http://www.lock-support.example/support/interactive/%s/%s/en",
                category, topic));
    }

    public void openSupportPage(String category, String topic) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, buildSupportUri(category, topic));
        activity.startActivity(intent);
    }
}
