/*
 * Callback for the location-permission page: when the page reports its data ready, it registers
 * the setup activity's receivers and then passes the same arguments to the default handling.
 */
package com.nortafen.kevo.locksetup;

import android.os.Bundle;

import com.nortafen.kevo.views.PageNavigator;

class ActivityStepCallback extends EmptyFragmentCallback {

    final LockSetupActivity activity;

    ActivityStepCallback(LockSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady(Bundle args, PageNavigator page) {
        activity.registerReceivers();
        super.onDataReady(args, page);
    }
}
