/*
 * Receives LocationPermissionHelper's result: usable location access, or denial.
 */
package com.nortafen.kevo.util;

public interface LocationPermissionCallback {
    void onPermissionGranted();
    void onPermissionDenied();
}
