/*
 * Builds the preset dialog from BaseDialogProvider unchanged, adding nothing beyond its OK button.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

public final class BoltJamDialogProvider extends BaseDialogProvider {
    @Override
    public AlertDialog createDialog(Activity activity) {
        AlertDialog dialog = createBaseDialog(activity).create();
        return dialog;
    }
}
