/*
 * Opens OtherEKeyActivity when a permission row is tapped. It passes that row's lock, permission
 * and grantee ids as extras and takes the context from the tapped view.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nortafen.kevo.activities.OtherEKeyActivity;

/**
 * Launch the other ekey detail screen
 */
class OtherEKeyClickListener implements View.OnClickListener {
    private PermissionItem permission;

    OtherEKeyClickListener(PermissionItem permission) {
        this.permission = permission;
    }

    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        final Intent intent = new Intent(context, OtherEKeyActivity.class);
        // Uses the same lowercase extra keys that LockDetailActivity uses when it opens its own
        // key screens.
        intent.putExtra("com.nortafen.kevo.lock_id_key", permission.getLockId());
        intent.putExtra("com.nortafen.kevo.permission_id_key", permission.getPermissionId());
        intent.putExtra("com.nortafen.kevo.permission_user_id_key", permission.getGranteeId());
        context.startActivity(intent);
    }
}
