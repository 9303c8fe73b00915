/*
 * Positive-button handler of the revoke confirmation. It sends the revoke request first, then
 * shows the non-cancelable progress dialog.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.content.DialogInterface;

class RevokeConfirmListener implements DialogInterface.OnClickListener {
    final LockSettingBaseActivity activity;

    RevokeConfirmListener(LockSettingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.revokeAccess();
        activity.showProgressDialog();
    }
}
