/*
 * Click handler for the version row's icon. It starts the fragment's location permission check,
 * and a grant opens lock update.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.view.View;

class PermissionClickListener implements View.OnClickListener {
    final LockSettingFragment fragment;

    PermissionClickListener(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.permissionHelper.checkLocation(fragment);
    }
}
