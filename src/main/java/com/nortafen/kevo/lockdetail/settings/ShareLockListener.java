/*
 * Click handler for the name row's icon. It opens an edit dialog with the row, the lock and
 * permission ids, and the name captured when the rows were last filled.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.view.View;

import com.nortafen.kevo.util.DialogUtils;

class ShareLockListener implements View.OnClickListener {
    final LockSettingFragment fragment;
    final String detail;

    ShareLockListener(LockSettingFragment fragment, String detail) {
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {

        DialogUtils.showEditDialog(v.getContext(), fragment.nameItem, fragment.lockId,
                fragment.permissionId, detail);
    }
}
