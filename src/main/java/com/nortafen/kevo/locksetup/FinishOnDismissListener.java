package com.nortafen.kevo.locksetup;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the held activity whenever the dialog is dismissed; the already-enrolled dialog relies
 * on this because its OK button has no listener.
 */
final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final Activity activity;
    FinishOnDismissListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
