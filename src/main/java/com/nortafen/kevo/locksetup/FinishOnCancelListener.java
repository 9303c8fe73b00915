package com.nortafen.kevo.locksetup;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the held activity when the dialog is cancelled instead of answered, so backing out of
 * the failure dialog also leaves.
 */
final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;
    FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
