/*
 * Start, stop and availability operations for BLE advertising, so the hardware advertiser sits
 * behind a replaceable interface.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;

public interface Advertiser {
    void stopAdvertising(AdvertiseCallback adv);
    void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseCallback advCallback);
    boolean isAvailable();
}
