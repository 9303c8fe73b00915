package com.nortafen.kevo.locksetup;

import android.app.Activity;

/**
 * Creates the finish and discard-confirmation dialogs for an activity.
 */
public interface DialogFactory {

    android.support.v7.app.t createFinishDialog(Activity activity);

    android.support.v7.app.t createConfirmDialog(Activity activity);
}
