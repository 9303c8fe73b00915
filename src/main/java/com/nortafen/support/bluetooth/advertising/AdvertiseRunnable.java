/*
 * Runnable that starts advertising on the given Advertiser and drops feature-unavailable and
 * not-ready failures.
 */
package com.nortafen.support.bluetooth.advertising;

import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.exceptions.DeviceFeatureUnavailableException;

public class AdvertiseRunnable implements Runnable {
    private final Advertiser advertiser;

    public AdvertiseRunnable(Advertiser advertiser) {
        this.advertiser = advertiser;
    }

    @Override
    public void run() {
        synchronized (this) {
            try {
                advertiser.startAdvertising();
            } catch (DeviceFeatureUnavailableException | BluetoothNotReadyException e) {
                // ignored
            } catch (InterruptedException e) {
                // An interrupted wait makes run call itself again, inside the same reentrant lock.
                run();
            }
        }
    }
}
