/*
 * Shows details of another user's permission on a lock, using a fragment chosen from the stored
 * permission type. It refreshes that fragment when permission or time-limit change results arrive.
 * handleStatusBroadcast checks its own actions first and passes anything else to the parent.
 * Refreshed data comes from the lock in LockManager, looked up by lockId and permissionUserId, not
 * from the permission record used to choose the fragment.
 */
package com.nortafen.kevo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.nortafen.apiandroidclient.broadcasts.LockChangeTimeLimitedPermissionRequest;
import com.nortafen.apiandroidclient.broadcasts.LockPermissionRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.permission.AnytimeAdminFragment;
import com.nortafen.kevo.fragments.permission.ScheduleEditFragment;
import com.nortafen.kevo.fragments.permission.ScheduledGuestFragment;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.b.storage.PermissionRecord;

/**
 * Activity to view detail about a permission that is held by another user.
 */
public class OtherEKeyActivity extends LockStatusBaseActivity {

    /**
     * Admin and Guest both use AnytimeAdminFragment, TimeLimited uses ScheduleEditFragment and
     * Free uses ScheduledGuestFragment; any other type returns with no fragment placed. The chosen
     * fragment gets the three ids as arguments and is kept in detailFragment and
     * detailFragmentHolder.
     */
    private void confirmRevoke() {
        android.app.Fragment fragment;

        String type = PermissionRecord.findPermission(this, permissionId, new AccountProvider()).getType();

        Bundle arguments = new Bundle();
        arguments.putString("com.nortafen.kevo.lock_id_key", this.lockId);
        arguments.putString("com.nortafen.kevo.permission_id_key", this.permissionId);
        arguments.putString("com.nortafen.kevo.permission_user_id_key", this.permissionUserId);

        switch (type) {
            case "Admin":
                fragment = new AnytimeAdminFragment();
                detailFragmentHolder = (AnytimeAdminFragment) fragment;
                break;

            case "Guest":
                fragment = new AnytimeAdminFragment();
                detailFragmentHolder = (AnytimeAdminFragment) fragment;
                break;

            case "TimeLimited":
                fragment = new ScheduleEditFragment();
                detailFragmentHolder = (ScheduleEditFragment) fragment;
                break;

            case "Free":
                fragment = new ScheduledGuestFragment();
                detailFragmentHolder = (ScheduledGuestFragment) fragment;
                break;

            default:
                return;
        }

        detailFragment = fragment;
        detailFragment.setArguments(arguments);
        getFragmentManager().beginTransaction().replace(android.R.id.content, detailFragment).commit();
    }

    /**
     * Pushes the lock's current permission for this user into the detail fragment.
     */
    private void updateLockState() {
        Permission2 permission = buildLockRequest();
        detailFragmentHolder.onPermissionLoaded(permission);
    }

    /**
     * Returns a Permission2: findLock is given lockId, and the permission is selected by
     * permissionUserId.
     */
    private Permission2 buildLockRequest() {
        LockManager lockManager =
                LockManager.getInstance(this, new AccountProvider());
        return lockManager.findLock(this.lockId).getPermission(this.permissionUserId);
    }

    /**
     * Adds success and failure actions for both permission requests to the parent's filter.
     */
    @Override
    protected IntentFilter revokeAccess() {
        IntentFilter intentFilter = super.revokeAccess();
        intentFilter.addAction(LockPermissionRequest.SUCCESS_ACTION);
        intentFilter.addAction(LockPermissionRequest.FAILURE_ACTION);
        intentFilter.addAction(LockChangeTimeLimitedPermissionRequest.SUCCESS_ACTION);
        intentFilter.addAction(LockChangeTimeLimitedPermissionRequest.FAILURE_ACTION);
        return intentFilter;
    }

    /**
     * Returns true for the four actions added in revokeAccess and otherwise returns whatever the
     * parent returns.
     */
    @Override
    protected boolean handleStatusBroadcast(Context c, Intent intent) {
        String action = intent.getAction();
        if (action.equals(LockPermissionRequest.SUCCESS_ACTION)) {
            updateLockState();
        } else if (action.equals(LockChangeTimeLimitedPermissionRequest.SUCCESS_ACTION)) {
            updateLockState();
        } else if (action.equals(LockPermissionRequest.FAILURE_ACTION) ||
                action.equals(LockChangeTimeLimitedPermissionRequest.FAILURE_ACTION)) {
            // After the toast the fragment is still refreshed from the lock data.
            Toast.makeText(c, "Failed to save changes.", Toast.LENGTH_SHORT).show();
            updateLockState();
        } else {
            return super.handleStatusBroadcast(c, intent);
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_ekey);

        confirmRevoke();
    }
}
