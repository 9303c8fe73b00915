/*
 * Advances the wearable sync state machine from broadcasts: 1 to 2 on device update success, 2 to
 * 3 on sync finish, and 3 to 4 on lock list success, which also cancels the timeout. A broadcast
 * advances only from its expected state, so one arriving out of order is ignored.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;
import com.nortafen.apiandroidclient.broadcasts.UserPutDeviceRequest;

class WearSyncStatusReceiver extends BroadcastReceiver {
    final WearSettingsActivity activity;

    WearSyncStatusReceiver(WearSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Calls equals on the action, so each broadcast must carry one.
        if (action.equals(UserPutDeviceRequest.successAction) && activity.state == 1) {
            activity.setState(2);
        } else if (action.equals("com.nortafen.wear.SYNC_FINISH_BROADCAST") && activity.state == 2) {
            activity.setState(3);
            // send the request after a one second delay
            new Handler().postDelayed(new WearSyncDelayedRunnable(this, context), 1000L);
        } else if (action.equals(UserGetLocksRequest.successAction) && activity.state == 3) {
            activity.setState(4);
            activity.cancelTimeout();
        } else if (action.equals(UserPutDeviceRequest.failAction) && activity.state != 0 || action.equals(UserGetLocksRequest.failAction) && activity.state == 3) {
            // The sync has failed. Reset back to state 0
            activity.cancelTimeout();

            activity.dismissProgressDialog();
            activity.showNoWearablesDialog();
            // The state returns to 0 after the dialogs are handled, and then the wearable feature
            // is disabled.
            activity.setState(0);

            activity.setWearEnabled(context, false);
            activity.showState(false);
        }
    }
}
