/*
 * Positive-button handler for the brand dialog. It passes the dialog's selected index to
 * changeBrand, which maps it to a brand name and sends the update.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.content.DialogInterface;

class BrandDialogListener implements DialogInterface.OnClickListener {
    final LockSettingFragment fragment;

    BrandDialogListener(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int selectedIndex = fragment.brandDialog.getSelectedIndex();
        fragment.changeBrand(selectedIndex);
    }
}
