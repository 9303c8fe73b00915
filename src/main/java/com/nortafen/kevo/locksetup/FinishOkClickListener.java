package com.nortafen.kevo.locksetup;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Click listener that finishes the held activity whichever button index is passed; the
 * setup-failure dialog uses it for discard.
 */
final class FinishOkClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    FinishOkClickListener(Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
