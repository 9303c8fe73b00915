/*
 * Forwards scan calls to a BluetoothLeScanner that may be null.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

public class ScannerImpl implements Scanner {

    private BluetoothLeScanner scanner;

    public ScannerImpl(BluetoothLeScanner bluetoothLeScanner) {
        scanner = bluetoothLeScanner;
    }

    @Override
    public void stopScan(ScanCallback scanCallback) {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    @Override
    public void startScan(List<ScanFilter> filters, ScanSettings scanSettings, ScanCallback scanCallback) {
        // With no scanner, startScan returns silently and no callback fires, unlike the advertiser
        // wrapper, so isAvailable is the only way to tell.
        if (scanner != null) {
            scanner.startScan(filters, scanSettings, scanCallback);
        }
    }

    @Override
    public boolean isAvailable() {
        return scanner != null;
    }
}
