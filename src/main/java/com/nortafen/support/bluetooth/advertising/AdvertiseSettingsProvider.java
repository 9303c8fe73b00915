/*
 * Supplies the advertising settings that Advertiser reads once when it is constructed.
 */
package com.nortafen.support.bluetooth.advertising;

import android.bluetooth.le.AdvertiseSettings;

public interface AdvertiseSettingsProvider {
    AdvertiseSettings getAdvertiseSettings();
}
