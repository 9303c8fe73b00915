package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import c.e_2;

final class ExternalWebViewOpenHandler extends c.c.b.g implements c.c.a.a_2 {
    public final void onOpenClick(DialogInterface dialog, int which) {
        c.c.b.f.b(dialog, "<anonymous parameter 0>");
        ExternalWebViewActivity.Companion.launch((Context)this.activity, this.url, this.activityTitle);
    }

    @Override
    public Object a(Object dialog, Object which) {
        // The second argument must be a Number or the cast throws. Only the stored URL and title
        // are used.
        this.onOpenClick((DialogInterface)dialog, ((Number)which).intValue());
        return e_2.a;
    }

    ExternalWebViewOpenHandler(Activity activity, String url, String activityTitle) {
        super(2);
        this.activity = activity;
        this.url = url;
        this.activityTitle = activityTitle;
    }

    final Activity activity;
    final String url;
    final String activityTitle;
}
