/*
 * Positive-button handler for the location dialog: it runs the helper's requestLocationAccess with
 * the fragment that showed the dialog, so that fragment starts the permission request or the
 * settings screen.
 */
package com.nortafen.kevo.util;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

class LocationDialogRetryListener implements DialogInterface.OnClickListener {
    final LocationPermissionHelper helper;
    final Fragment fragment;

    LocationDialogRetryListener(LocationPermissionHelper helper, Fragment fragment) {
        this.helper = helper;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.requestLocationAccess(fragment);
    }
}
