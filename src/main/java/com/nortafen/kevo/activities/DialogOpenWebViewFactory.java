/*
 * Builds a two-argument dialog click callback. When it runs, it opens the in-app web view activity
 * at the given URL with the given title.
 */
package com.nortafen.kevo.activities;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.Unit;

public final class DialogOpenWebViewFactory {

    public static final kotlin.jvm.functions.Function2<DialogInterface, Integer, Unit> create(
            Activity activity, String url, String activityTitle) {
        // All three arguments are null-checked here, so a null throws when the callback is built
        // rather than later when the button is clicked.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(url, "url");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activityTitle, "activityTitle");

        return (kotlin.jvm.functions.Function2) (new ExternalWebViewOpenHandler(activity, url, activityTitle));
    }
}
