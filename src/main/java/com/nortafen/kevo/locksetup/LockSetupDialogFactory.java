/*
 * DialogFactory variant that builds the already-enrolled and setup-failure dialogs straight from
 * the base builders without adding buttons; LockSetupActivity2 caches each result.
 */
package com.nortafen.kevo.locksetup;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

public final class LockSetupDialogFactory extends DialogFactoryBase {
    @Override
    public AlertDialog createFinishDialog(Activity activity) {
        AlertDialog dialog = getBaseAlreadyEnrolledDialog(activity).create();
        return dialog;
    }

    @Override
    public AlertDialog createConfirmDialog(Activity activity) {
        AlertDialog dialog = getBaseSetupFailureDialog(activity).create();
        return dialog;
    }
}
