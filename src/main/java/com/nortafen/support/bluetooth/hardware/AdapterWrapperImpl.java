/*
 * Wraps a possibly null BluetoothAdapter, answering false or null when it is absent instead of
 * throwing.
 */
package com.nortafen.support.bluetooth.hardware;

import android.bluetooth.BluetoothAdapter;

public class AdapterWrapperImpl implements AdapterWrapper {

    BluetoothAdapter adapter;

    public AdapterWrapperImpl(BluetoothAdapter bluetoothAdapter) {
        adapter = bluetoothAdapter;
    }

    @Override
    public boolean isEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public Advertiser getAdvertiser() {
        // Each call returns a new wrapper. An adapter with no LE advertiser still yields an
        // AdvertiserImpl whose isAvailable is false.
        return adapter != null ? new AdvertiserImpl(adapter.getBluetoothLeAdvertiser()) : null;
    }

    @Override
    public Scanner getScanner() {
        return adapter != null ? new ScannerImpl(adapter.getBluetoothLeScanner()) : null;
    }
}
