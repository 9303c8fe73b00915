/*
 * Receives LocationPermissionHelper's result for a LocationPermissionFragment. A grant forwards
 * the fragment's saved arguments through dispatchSave, continuing the flow, and a denial leaves
 * the user on the permission page.
 */
package com.nortafen.kevo.locksetup;

import com.nortafen.kevo.util.LocationPermissionCallback;

class PermissionCallback implements LocationPermissionCallback {
    final LocationPermissionFragment fragment;

    PermissionCallback(LocationPermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        fragment.dispatchSave(fragment.arguments);
    }

    @Override
    public void onPermissionDenied() {
    }
}
