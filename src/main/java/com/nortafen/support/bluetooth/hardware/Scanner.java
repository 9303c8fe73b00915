/*
 * Start, stop and availability operations for BLE scanning, so the hardware scanner sits behind a
 * replaceable interface.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public interface Scanner {
    void stopScan(ScanCallback callback);
    void startScan(List<ScanFilter> filters, ScanSettings scanSettings, ScanCallback scanCallback);
    boolean isAvailable();
}
