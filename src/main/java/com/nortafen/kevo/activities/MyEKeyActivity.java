/*
 * Shows details of the signed-in user's own permission on a lock, placing a fragment chosen from
 * the stored permission type. It extends the parent's intent filter with lock-name change actions
 * and handles them in handleStatusBroadcast after the parent has had its turn. Each result
 * refreshes the fragment from the stored permission.
 */
package com.nortafen.kevo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.nortafen.apiandroidclient.broadcasts.LockChangeNameRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.permission.AnytimePermissionFragment;
import com.nortafen.kevo.fragments.permission.ScheduleEditEntryFragment;
import com.nortafen.kevo.fragments.permission.TemporaryGuestFragment;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.Permission2;
import com.nortafen.b.storage.PermissionRecord;

/**
 * Activity to view detail about a permission that is held by the logged-in user.
 */
public class MyEKeyActivity extends LockStatusBaseActivity {

    /**
     * Keeps the parent's actions and adds the name-change success and failure actions.
     */
    @Override
    protected IntentFilter revokeAccess() {
        IntentFilter intentFilter = super.revokeAccess();
        intentFilter.addAction(LockChangeNameRequest.successAction);
        intentFilter.addAction(LockChangeNameRequest.failAction);
        return intentFilter;
    }

    @Override
    protected boolean handleStatusBroadcast(Context c, Intent intent) {
        // Return true only if the parent handled the broadcast.
        if (super.handleStatusBroadcast(c, intent)) {
            return true;
        }

        // Both outcomes reload the permission, and failure also shows a short toast. Other actions
        // are ignored.
        String action = intent.getAction();
        if (action.equals(LockChangeNameRequest.successAction)) {
            updateLockState();
        } else if (action.equals(LockChangeNameRequest.failAction)) {
            Toast.makeText(c, R.string.message_update_failed, Toast.LENGTH_SHORT).show();
            updateLockState();
        }

        return false;
    }

    /**
     * Reads the permission type from storage and maps Guest, TimeLimited and Free to their
     * fragments; any other type returns before anything is placed. The three ids go into the
     * fragment's arguments. The fragment is kept as both detailFragment and detailFragmentHolder
     * for later refreshes.
     */
    void confirmRevoke() {
        android.app.Fragment fragment;

        String type = PermissionRecord.findPermission(this, permissionId, new AccountProvider()).getType();

        Bundle arguments = new Bundle();
        arguments.putString("com.nortafen.kevo.lock_id_key", this.lockId);
        arguments.putString("com.nortafen.kevo.permission_id_key", this.permissionId);
        arguments.putString("com.nortafen.kevo.permission_user_id_key", this.permissionUserId);

        switch (type) {
            case "Guest":
                fragment = new AnytimePermissionFragment();
                detailFragmentHolder = (AnytimePermissionFragment) fragment;
                break;

            case "TimeLimited":
                fragment = new ScheduleEditEntryFragment();
                detailFragmentHolder = (ScheduleEditEntryFragment) fragment;
                break;

            case "Free":
                fragment = new TemporaryGuestFragment();
                detailFragmentHolder = (TemporaryGuestFragment) fragment;
                break;

            default:
                return;
        }

        detailFragment = fragment;
        detailFragment.setArguments(arguments);
        // Uses the platform fragment manager because these are android.app fragments, not support
        // ones.
        getFragmentManager().beginTransaction().replace(android.R.id.content, detailFragment).commit();
    }
    /**
     * Reloads the permission by permissionId from storage and passes it to the current detail
     * fragment.
     */
    public void updateLockState() {
        Permission2 permission = PermissionRecord.findPermission(this, permissionId, new AccountProvider());
        detailFragmentHolder.onPermissionLoaded(permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_ekey);

        // Runs on each creation after setContentView, so a new detail fragment replaces any
        // fragment in the content container.
        confirmRevoke();
    }
}
