/*
 * Drives location access for a fragment: checkLocation reports success through the callback when
 * coarse-location permission is held and GPS is on, and otherwise shows a dialog whose OK button
 * calls requestLocationAccess and whose Cancel button reports denial. requestLocationAccess asks
 * for the runtime permission, opens GrantLocationPermissionActivity once denial has been flagged,
 * or opens system location settings when only GPS is off. The hosting fragment must forward its
 * permission result to onRequestPermissionsResult, which re-runs checkLocation on grant and tracks
 * denials across calls in this instance's fields.
 */
package com.nortafen.kevo.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.nortafen.kevo.R;
import com.nortafen.kevo.locksetup.GrantLocationPermissionActivity;

public class LocationPermissionHelper {

    /**
     * Set once the system stops showing the permission prompt; after that, requestLocationAccess
     * opens the grant activity instead of the system dialog.
     */
    private boolean permissionDenied = false;
    /**
     * Counts denials for this helper instance; only the first denial without a rationale leads
     * straight to the grant activity.
     */
    private int denialCount = 0;

    LocationPermissionCallback callback;

    public LocationPermissionHelper(LocationPermissionCallback callback) {
        this.callback = callback;
    }

    private boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void showLocationDialog(Fragment f) {
        Context context = f.getContext();
        // The message depends on whether permission is already held, because with permission only
        // GPS can be missing; setCancelable(false) means one of the two buttons must be pressed.
        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(R.string.dialog_location_services_needed_title)
                .setMessage(hasLocationPermission(context) ? R.string.dialog_location_services_needed_body :
                        R.string
                                .dialog_location_services_permission_body)
                .setIcon(R.drawable.ic_location_on_black_24dp)
                .setPositiveButton(android.R.string.ok, new LocationDialogRetryListener(this, f))
                .setNegativeButton(android.R.string.cancel, new LocationDialogCancelListener(this))
                .setCancelable(false)
                .create()
                .show();
    }

    private boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * When permission and GPS are both available this does nothing and fires no callback.
     */
    final void requestLocationAccess(Fragment f) {
        Context context = f.getContext();
        if (!hasLocationPermission(context)) {
            if (permissionDenied) {
                f.startActivity(new Intent(context, GrantLocationPermissionActivity.class));
            } else {
                // Request code 12 is the value onRequestPermissionsResult matches on, so both must
                // change together.
                f.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        12);
            }

        } else if (!isGpsEnabled(context)) {
            f.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public void checkLocation(Fragment f) {
        final Context context = f.getContext();
        if (hasLocationPermission(context) && isGpsEnabled(context)) {
            callback.onPermissionGranted();
        } else {
            showLocationDialog(f);
        }
    }

    public void onRequestPermissionsResult(Fragment f, int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 12:
                // An empty result array, as when the request is interrupted, is ignored with no
                // callback; only the first entry is read, since one permission was requested.
                if (grantResults.length == 0) {
                    break;
                }
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        checkLocation(f);
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        denialCount++;
                        // No rationale after a denial means the system will not prompt again.
                        // Example: the first such denial gives denialCount 1 and permissionDenied
                        // true, so requestLocationAccess opens GrantLocationPermissionActivity; a
                        // second one reports denial.
                        if (!f.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            permissionDenied = true;
                            if (denialCount == 1) {
                                requestLocationAccess(f);
                                break;
                            } else {
                                callback.onPermissionDenied();
                                break;
                            }
                        } else {
                            // The user can still be asked again later, so this denial is only
                            // reported.
                            callback.onPermissionDenied();
                            break;
                        }
                }
        }
    }

    public boolean hasLocationPermission(Context context) {
        int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Below API 23 permissions are granted at install, so the check result is ignored and true
        // is returned.
        return (!isRuntimePermissionSupported() || (permissionCheck == PackageManager.PERMISSION_GRANTED));
    }
}
