/*
 * Base for lock settings screens that react to lock status change results delivered by local
 * broadcast. onCreate registers a receiver for the success and failure actions, and onDestroy
 * unregisters it, so the two must stay paired. Subclasses can override revokeAccess to change the
 * registered actions. They can also override handleStatusBroadcast and use its return value to
 * tell whether the base already handled an intent.
 */
package com.nortafen.kevo.activities;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.nortafen.apiandroidclient.broadcasts.LockChangeNameRequest;
import com.nortafen.kevo.fragments.permission.PermissionView;
import com.nortafen.kevo.lockdetail.settings.LockSettingBaseActivity;
import com.nortafen.kevo.util.KevoApplication;

public abstract class LockStatusBaseActivity extends LockSettingBaseActivity {

    protected PermissionView detailFragmentHolder;
    protected Fragment detailFragment;
    /**
     * Filled in onCreate with the status and rename actions. The receiver registered in this class
     * uses the separate filter from revokeAccess instead.
     */
    protected IntentFilter receiverFilter = new IntentFilter();
    /**
     * Obtained at field initialization, with this activity as the context.
     */
    protected android.support.v4.content.LocalBroadcastManager localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(this);
    protected BroadcastReceiver statusReceiver;

    protected LockStatusBaseActivity() {}

    /**
     * Builds the receiver and registers it with the filter from revokeAccess. The receiver
     * forwards each broadcast to handleStatusBroadcast.
     */
    private void confirmRevoke() {
        statusReceiver = new LockStatusReceiver(this);
        IntentFilter revokeFilter = revokeAccess();
        localBroadcastManager.registerReceiver(statusReceiver, revokeFilter);
    }

    protected IntentFilter revokeAccess() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST");
        filter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_FAIL_BROADCAST");
        return filter;
    }

    /**
     * Returns true for either status action and false otherwise. Success restarts through the
     * application entry point; failure shows a toast and dismisses the progress dialog.
     */
    protected boolean handleStatusBroadcast(Context context, Intent intent) {
        boolean handled = true;
        String action = intent.getAction();

        // Calls equals on the action, so the intent must carry one. Intents delivered through the
        // registered filter always do.
        if (action.equals("com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST")) {
            KevoApplication.start(context);
        } else if (action.equals("com.nortafen.kevo.LOCK_STATUS_CHANGE_FAIL_BROADCAST")) {
            Toast.makeText(context, "Failed to delete key.", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the up button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        receiverFilter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_SUCCESS_BROADCAST");
        receiverFilter.addAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_FAIL_BROADCAST");
        receiverFilter.addAction(LockChangeNameRequest.successAction);
        receiverFilter.addAction(LockChangeNameRequest.failAction);

        // Runs at the end of onCreate, so statusReceiver is set before onDestroy unregisters it.
        confirmRevoke();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver that confirmRevoke created.
        localBroadcastManager.unregisterReceiver(statusReceiver);
    }
}
