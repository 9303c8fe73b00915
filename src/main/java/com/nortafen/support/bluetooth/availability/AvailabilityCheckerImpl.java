/*
 * Decides whether BLE advertising can be used by checking that Bluetooth is on and that the
 * adapter hands out an LE advertiser. The answer is worked out again on every call from the stored
 * Context, so it follows the radio being switched on or off.
 */
package com.nortafen.support.bluetooth.availability;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import com.nortafen.support.bluetooth.foreground.BluetoothStatus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AvailabilityCheckerImpl implements AvailabilityChecker {
    private final Context context;

    @Inject
    public AvailabilityCheckerImpl(Context context) {
        this.context = context;
    }

    @Override
    public Availability getAvailability() {
        // While Bluetooth is off the answer is UNKNOWN, not UNAVAILABLE, because the advertiser
        // check is skipped.
        if (!BluetoothStatus.isBluetoothEnabled(context)) {
            return Availability.UNKNOWN;
        }

        BluetoothAdapter adapter = BluetoothStatus.getBluetoothAdapter(context);
        BluetoothLeAdvertiser advertiser = null;
        // A null adapter leaves advertiser null, which yields UNAVAILABLE.
        if (adapter != null) {
            advertiser = adapter.getBluetoothLeAdvertiser();
        }

        // if advertiser is not null, so we can use BLE
        return advertiser != null ? Availability.AVAILABLE : Availability.UNAVAILABLE;
    }
}
