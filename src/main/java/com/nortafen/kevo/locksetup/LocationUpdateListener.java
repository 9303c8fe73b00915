package com.nortafen.kevo.locksetup;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.nortafen.analytics.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns each location update into a postal code and keeps it in the lock bundle under
 * LOCK_ZIP_CODE_KEY, where LockDetailFragment reads it when the lock is created.
 */
class LocationUpdateListener implements LocationListener {
    final Context context;
    final Bundle lockBundle;

    LocationUpdateListener(Context context, Bundle lockBundle) {
        this.context = context;
        this.lockBundle = lockBundle;
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // An address without a postal code leaves the last known one in place.
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getPostalCode() != null) {
                lockBundle.putString("com.nortafen.kevo.LOCK_ZIP_CODE_KEY", addresses.get(0).getPostalCode());
            }
        } catch (IOException e) {
            Logger.logFailure("Unable to find the postal code", e);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
