/*
 * Supplies the advertisement payload that Advertiser reads once when it is constructed.
 */
package com.nortafen.support.bluetooth.advertising;

import android.bluetooth.le.AdvertiseData;

public interface AdvertiseDataProvider {
    AdvertiseData getAdvertiseData();
}
