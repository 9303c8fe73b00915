/*
 * Shared base for the lock settings screens. It reads the lock, permission and user ids from the
 * launching intent, builds an options menu with revoke and reset-calibration items, and runs
 * revocation. Revoke goes through a confirmation dialog whose positive button calls revokeAccess,
 * which hands a status-change intent to NetworkService and then shows a non-cancelable progress
 * dialog. onCreate must run before the menu is built, because the menu looks up the lock by
 * lockId.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.b.storage.PermissionRecord;
import com.nortafen.presentation.BaseActivity;
import com.nortafen.presentation.dialog.ProgressDialogFragment;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

public abstract class LockSettingBaseActivity extends BaseActivity {

    protected String lockId;
    protected String permissionId;
    protected String permissionUserId;
    private DialogFragment progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Extras must be present. The lock and permission keys match those the fragment reads from
        // its arguments.
        lockId = extras.getString("com.nortafen.kevo.lock_id_key");
        permissionId = extras.getString("com.nortafen.kevo.permission_id_key");
        permissionUserId = extras.getString("com.nortafen.kevo.permission_user_id_key");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lock_setting, menu);

        MenuItem lockCal = menu.findItem(R.id.reset_lock_calibration);
        LockManager lockManager = LockManager.getInstance(this, new AccountProvider());
        Lock2 lock = lockManager.findLock(lockId);
        // Reset calibration is hidden only for upgrade status 5 or 9: status 1 shows it and status
        // 9 hides it. findLock must return a lock here, since its status is read directly.
        int upgradeStatus = lock.getUpgradeStatus();
        if(upgradeStatus != 5
                && upgradeStatus != 9) {
            lockCal.setVisible(true);
        } else {
            lockCal.setVisible(false);
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int selected = item.getItemId();
        boolean handled = true;
        switch (selected) {

            case R.id.revoke_access:
                confirmRevoke();
                break;
            case R.id.reset_lock_calibration:
                ResetLockCalibrationActivity.startForLock(this, lockId);
                break;
            default:
                // Unlisted items, such as home-as-up, go to the base class, and its result becomes
                // the return value.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    void revokeAccess() {
        // The status value Revoked travels with both ids. The fragment's receiver reacts to the
        // LOCK_STATUS_CHANGE success and fail broadcasts.
        Intent revokePermissionIntent = new Intent(this, NetworkService.class);
        revokePermissionIntent.setAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_ACTION");
        revokePermissionIntent.putExtra("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY", permissionId);
        revokePermissionIntent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        revokePermissionIntent.putExtra("com.nortafen.kevo.LOCK_STATUS_KEY", "Revoked");
        startService(revokePermissionIntent);
    }

    private void confirmRevoke() {
        // If either id is missing, the revoke item does nothing.
        if(lockId == null || permissionId == null) return;

        Permission2 permission = PermissionRecord.findPermission(this, permissionId, new AccountProvider());
        // Owner permissions read as deleting the lock and all others as deleting an eKey. For
        // example, Owner gives "Are you sure you want to delete this lock?".
        String type = permission.getType().equals("Owner") ? "lock?" : "eKey?";
        String message = "Are you sure you want to delete this " + type;
        new AlertDialog.Builder(this).setTitle(getString(R.string.delete_permission)).setMessage(message)
                .setPositiveButton(android.R.string.yes, new RevokeConfirmListener(this))
                .setNegativeButton(android.R.string.no, null)
                .setIcon(R.drawable.ic_warning)
                .show();
    }

    void showProgressDialog(){
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // The tag matches the fragment's progress dialog, so a dialog already showing is found and
        // reused instead of stacked. The isAdded check then stops a second show.
        progressDialog = (ProgressDialogFragment)fm.findFragmentByTag("DEFAULT_PROGRESS_DIALOG_TAG");
        if(progressDialog == null){
            progressDialog = new MessageDialogBuilder()
                    .setMessage(getString(R.string.permission_dialog_message_updating_lock))
                    .setCancelable(false).build();
        }

        if(!progressDialog.isAdded()){
            progressDialog.show(fm, "DEFAULT_PROGRESS_DIALOG_TAG");
        }
    }
    protected void dismissProgressDialog() {
        // progressDialog stays null until showProgressDialog has run in this instance.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
}
