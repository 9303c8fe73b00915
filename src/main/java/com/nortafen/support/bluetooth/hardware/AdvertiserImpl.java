/*
 * Forwards advertising calls to a BluetoothLeAdvertiser that may be null, and reports availability
 * by whether one was supplied.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;

import com.nortafen.support.logging.Logger;

public class AdvertiserImpl implements Advertiser {

    private BluetoothLeAdvertiser advertiser;

    public AdvertiserImpl(BluetoothLeAdvertiser bluetoothLeAdvertiser) {
        advertiser = bluetoothLeAdvertiser;
    }

    @Override
    public void stopAdvertising(AdvertiseCallback adv) {
        if (advertiser != null) {
            try {
                // A NullPointerException from the platform stop call is logged and swallowed, so
                // it never reaches the caller.
                advertiser.stopAdvertising(adv);
            } catch (NullPointerException e) {
                Logger.wtf("error: ", e);
            }
        }
    }

    @Override
    public void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseCallback advCallback) {
        if (advertiser != null) {
            advertiser.startAdvertising(settings, data, advCallback);
        } else if (advCallback != null) {
            advCallback.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR);
        }
    }

    @Override
    public boolean isAvailable() {
        return advertiser != null;
    }
}
