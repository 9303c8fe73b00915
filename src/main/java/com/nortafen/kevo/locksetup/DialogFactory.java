/*
 * Creates the finish and confirm alert dialogs, each built for a given activity.
 */
package com.nortafen.kevo.locksetup;

import android.app.Activity;

public interface DialogFactory {

    android.support.v7.app.AlertDialog createFinishDialog(Activity activity);

    android.support.v7.app.AlertDialog createConfirmDialog(Activity activity);
}
