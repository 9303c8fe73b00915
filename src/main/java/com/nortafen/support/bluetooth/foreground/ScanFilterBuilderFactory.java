/*
 * Hands out a fresh, empty ScanFilter.Builder on each call, so each filter spec configures its own
 * builder.
 */
package com.nortafen.support.bluetooth.foreground;

import android.bluetooth.le.ScanFilter;

public class ScanFilterBuilderFactory {
    public ScanFilterBuilderFactory() {}
    public ScanFilter.Builder newBuilder() { return new ScanFilter.Builder(); }
}
