package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanResult;

/**
 * Receives results delivered by the scan callback.
 */
public interface ScanResultListener {
    /**
     * Called on the thread that delivered the result, while the dispatcher holds its lock.
     */
    void onResult(ScanResult scanResult);
}
