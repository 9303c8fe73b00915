/*
 * Answers whether BLE advertising is possible and caches that answer in private shared preferences
 * as an int. A stored 1 or 0 is returned at once as AVAILABLE or UNAVAILABLE. Any other value,
 * including the -1 default when nothing is stored, sends the question to the wrapped checker, and
 * its answer is written back. An UNKNOWN answer is stored as -1, so the next call asks the checker
 * again instead of reusing it.
 */
package com.nortafen.kevo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortafen.support.bluetooth.availability.Availability;
import com.nortafen.support.bluetooth.availability.AvailabilityChecker;
import com.nortafen.support.bluetooth.availability.AvailabilityCheckerImpl;

import kotlin.NoWhenBranchMatchedException;

public final class AdvertisingStateProvider implements AvailabilityChecker {
    private final Context context;
    private final AvailabilityCheckerImpl bleDevice;

    public AdvertisingStateProvider(Context context, AvailabilityCheckerImpl bleDevice) {
        this.context = context;
        this.bleDevice = bleDevice;
    }

    @Override public Availability getAvailability() {
        Availability returnVal;

        SharedPreferences prefs = context.getSharedPreferences("com.nortafen.residential.KEVO_DEVICE_PREFERENCES", Context.MODE_PRIVATE);
        // -1 is the default when the key has never been written, which lands in the default branch
        // below.
        int prefsVal = prefs.getInt("com.nortafen.residential.CAN_ADVERTISE_KEY", -1);

        switch (prefsVal) {
            case 0:
                returnVal = Availability.UNAVAILABLE;
                break;
            case 1:
                returnVal = Availability.AVAILABLE;
                break;
            default:
                // Reached for -1 or any other unexpected stored value; the live checker decides.
                returnVal = bleDevice.getAvailability();
                int prefValIntegerRep;
                // Uses the same encoding as the outer switch, so a stored AVAILABLE (1) or
                // UNAVAILABLE (0) is read back directly on later calls.
                switch (returnVal) {
                    case UNKNOWN:
                        prefValIntegerRep = -1;
                        break;
                    case AVAILABLE:
                        prefValIntegerRep = 1;
                        break;
                    case UNAVAILABLE:
                        prefValIntegerRep = 0;
                        break;
                    default:
                        // Only reachable if Availability gains a constant not listed here.
                        throw new NoWhenBranchMatchedException();
                }

                // apply() writes asynchronously, so a call made right after this one may still see
                // the old value and query the checker again.
                prefs.edit().putInt("com.nortafen.residential.CAN_ADVERTISE_KEY", prefValIntegerRep).apply();

                break;
        }
        return returnVal;
    }

}
