/*
 * Owns one BLE scan at a time: startScan checks the adapter, converts filter specs to platform
 * ScanFilters, fetches the scanner and starts it with the stored settings and callback, while
 * stopScan stops it and clears that state. The scanner, filters and callback fields are shared by
 * all methods and guarded by the object's monitor, and a non-null scanner marks a running scan, so
 * a second startScan is ignored until stopScan runs.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.exceptions.DeviceFeatureUnavailableException;
import com.nortafen.support.bluetooth.hardware.AdapterWrapper;
import com.nortafen.support.bluetooth.hardware.GattServerFactory;
import com.nortafen.support.bluetooth.hardware.Scanner;
import com.nortafen.support.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ScanController extends Observable {

    private GattServerFactory adapterProvider;
    private Scanner scanner;
    private ArrayList<ScanFilter> filters;
    private ScanSettings settings;
    private ScanCallback callback;

    public ScanController(GattServerFactory provider, ScanSettingsSpec settingsSpec) {
        // A null spec leaves settings null, which is then passed to the scanner unchanged.
        if(settingsSpec != null) this.settings = settingsSpec.build();
        adapterProvider = provider;
    }

    public void startScan(List<ScanFilterSpec> filters, ScanCallback callback)
            throws DeviceFeatureUnavailableException, BluetoothNotReadyException {
        synchronized (this) {
            Logger.verbose("Prepare to Start Scanning");

            if(scanner != null) {
                Logger.info("Scanning Already Started");
                return;
            }

            // A fresh adapter wrapper is requested on every start, so the enabled check reflects
            // the current adapter state.
            AdapterWrapper adapter = adapterProvider.createAdapterWrapper();

            if (!adapter.isEnabled()) {
                Logger.error("Couldn't Access Bluetooth Adapter");
                throw new BluetoothNotReadyException();
            }

            this.filters = new ArrayList<>();
            for (ScanFilterSpec filtersSpec : filters) {
                this.filters.add(filtersSpec.build());
            }

            scanner = adapter.getScanner();

            // The unavailable scanner is cleared so the next startScan tries again; the converted
            // filters stay stored, but startScanning needs all three fields.
            if(!scanner.isAvailable()) {
                scanner = null;
                Logger.info("Scanner Isn't Enabled");
                throw new DeviceFeatureUnavailableException();
            }

            this.callback = callback;
            startScanning();
        }
    }

    public void stopScan() {
        synchronized (this) {
            Logger.verbose("Prepare to Stop Scanning");
            // Stopping runs before callback is cleared because the platform stopScan needs the
            // same callback the scan was started with.
            stopScanning();
            callback = null;
            filters = null;
            scanner = null;
        }
    }

    void startScanning() {
        synchronized (this) {
            // Does nothing unless startScan has filled all three fields.
            if(scanner != null && filters != null && callback != null) {
                Logger.verbose("Start Scanning");
                scanner.startScan(filters, settings, callback);
            }
        }
    }

    void stopScanning() {
        synchronized (this) {
            if(scanner != null) {
                try {
                    Logger.verbose("Stop Scanning");
                    // IllegalStateException from the platform is swallowed so stopScan still
                    // clears its state.
                    scanner.stopScan(callback);
                } catch (IllegalStateException ignored) {}
            }
        }
    }

}
