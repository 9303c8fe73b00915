/*
 * Click handler for the brand row's action icon. It opens the fragment's brand dialog, which is
 * built on first use.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.view.View;

class BrandClickListener implements View.OnClickListener {
    final LockSettingFragment fragment;

    BrandClickListener(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showBrandDialog();
    }
}
