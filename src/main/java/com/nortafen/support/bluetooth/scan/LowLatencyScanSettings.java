/*
 * Wraps a given ScanSettings.Builder configured for low-latency scanning.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanSettings;

public class LowLatencyScanSettings implements ScanSettingsSpec {

    private ScanSettings.Builder builder = new ScanSettings.Builder();

    public LowLatencyScanSettings(ScanSettings.Builder settingsBuilder) {
        // This replaces the field's default builder, so only the passed builder is configured and
        // built.
        builder = settingsBuilder;
        configure(builder);
    }

    /**
     * Applies low latency scan mode with immediate result reporting.
     */
    private void configure(ScanSettings.Builder builder) {
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // A report delay of 0 delivers each result as it arrives instead of batching them.
        builder.setReportDelay(0);
    }

    @Override
    public ScanSettings build() {
        return builder.build();
    }
}
