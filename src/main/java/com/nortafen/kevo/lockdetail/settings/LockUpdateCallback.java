/*
 * Location permission callback for the settings fragment. A grant opens the lock update screen,
 * and a denial does nothing.
 */
package com.nortafen.kevo.lockdetail.settings;

import com.nortafen.kevo.util.LocationPermissionCallback;

class LockUpdateCallback implements LocationPermissionCallback {
    final LockSettingFragment fragment;

    LockUpdateCallback(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        fragment.openLockUpdate();
    }

    @Override
    public void onPermissionDenied() {
    }
}
