package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.DialogInterface;

import c.e_2;

public final class DialogOpenWebViewFactory {

    /**
     * Returns a two-argument dialog click handler that opens the URL in ExternalWebViewActivity
     * with this title.
     */
    public static final c.c.a.a_2<DialogInterface, Integer, e_2> create(
            Activity activity, String url, String activityTitle) {
        c.c.b.f.b(activity, "activity");
        c.c.b.f.b(url, "url");
        c.c.b.f.b(activityTitle, "activityTitle");

        return (c.c.a.a_2) (new ExternalWebViewOpenHandler(activity, url, activityTitle));
    }
}
