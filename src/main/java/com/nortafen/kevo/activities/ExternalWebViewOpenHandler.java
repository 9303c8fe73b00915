/*
 * Dialog button callback that opens the external web view activity with the URL and title captured
 * at construction.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import kotlin.Unit;

final class ExternalWebViewOpenHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final void onOpenClick(DialogInterface dialog, int which) {
        // Only the dialog is checked. The button index is ignored, so any button wired to this
        // opens the page.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "<anonymous parameter 0>");
        ExternalWebViewActivity.Companion.start((Context)this.activity, this.url, this.activityTitle);
    }

    @Override
    public Object invoke(Object dialog, Object which) {
        // Casts the dialog, reads the button index as an int from any Number, delegates, and
        // returns Unit because the callback yields no value.
        this.onOpenClick((DialogInterface)dialog, ((Number)which).intValue());
        return Unit.INSTANCE;
    }

    ExternalWebViewOpenHandler(Activity activity, String url, String activityTitle) {
        // Arity 2 matches the two parameters that invoke takes.
        super(2);
        this.activity = activity;
        this.url = url;
        this.activityTitle = activityTitle;
    }

    final Activity activity;
    final String url;
    final String activityTitle;
}
