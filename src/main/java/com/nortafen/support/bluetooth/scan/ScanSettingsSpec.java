/*
 * Source of ScanSettings, so callers can swap scan configurations without touching platform
 * builders.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanSettings;

public interface ScanSettingsSpec {
    ScanSettings build();
}
