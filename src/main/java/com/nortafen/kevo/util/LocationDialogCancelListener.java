/*
 * Negative-button handler for the location dialog: it reports denial straight to the helper's
 * callback, without requesting permission or opening settings.
 */
package com.nortafen.kevo.util;

import android.content.DialogInterface;

class LocationDialogCancelListener implements DialogInterface.OnClickListener {
    final LocationPermissionHelper helper;

    LocationDialogCancelListener(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.callback.onPermissionDenied();
    }
}
