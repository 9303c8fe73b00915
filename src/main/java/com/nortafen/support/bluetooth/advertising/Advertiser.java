/*
 * Starts and stops BLE advertising on a hardware advertiser obtained through the factory. Settings
 * and data are read once from the providers at construction, and one callback handler is reused
 * for every start and stop. startAdvertising resets that handler, checks the adapter and the
 * advertiser, begins advertising and blocks until the callback confirms, turning each failure into
 * an exception. Both methods hold the instance lock, so a start and a stop never interleave, and
 * they share the advertiser field.
 */
package com.nortafen.support.bluetooth.advertising;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;

import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.exceptions.DeviceFeatureUnavailableException;
import com.nortafen.support.bluetooth.hardware.AdapterWrapper;
import com.nortafen.support.bluetooth.hardware.GattServerFactory;
import com.nortafen.support.logging.Logger;

import java.util.Observable;

public class Advertiser extends Observable {
    private GattServerFactory bluetoothManager;
    private AdvertiseRunnable retryRunnable;
    /**
     * The same handler instance is passed to both the hardware start and the hardware stop.
     */
    private AdvertiseCallbackHandler callback;

    private AdvertiseSettings advertiseSettings;
    private AdvertiseData advertiseData;
    private com.nortafen.support.bluetooth.hardware.Advertiser advertiser;

    public Advertiser(GattServerFactory bluetoothManager,
                      AdvertiseDataProvider dataProvider,
                      AdvertiseSettingsProvider settingsProvider) {
        // A null provider leaves the settings or data null, and that null is passed on to the
        // hardware advertiser.
        if (settingsProvider != null) this.advertiseSettings = settingsProvider.getAdvertiseSettings();
        this.bluetoothManager = bluetoothManager;
        if (dataProvider != null) this.advertiseData = dataProvider.getAdvertiseData();
        retryRunnable = new AdvertiseRunnable(this);
        callback = new AdvertiseCallbackHandler();
    }

    // Starts Advertising or Throws an Exception if not possible
    public void startAdvertising() throws BluetoothNotReadyException, DeviceFeatureUnavailableException, InterruptedException {
        synchronized (this) {
            Logger.verbose("Start Advertising");

            // Reset before starting, so the wait below observes only this attempt's callback.
            callback.reset();
            AdapterWrapper adapterWrapper = bluetoothManager.createAdapterWrapper();

            if (!adapterWrapper.isEnabled()) {
                Logger.error("Couldn't Access Bluetooth Adapter");
                throw new BluetoothNotReadyException();
            }

            // The field is cleared when the advertiser is unavailable; after a start that was not
            // confirmed it stays, so stopAdvertising can stop a start that succeeds late.
            advertiser = adapterWrapper.getAdvertiser();

            if (!advertiser.isAvailable()) {
                advertiser = null;
                Logger.error("Advertiser Isn't Enabled");
                throw new DeviceFeatureUnavailableException();
            }

            advertiser.startAdvertising(advertiseSettings, advertiseData, callback);
            // Waits at most 128 ms; a timeout counts as failure.
            if (!callback.awaitSuccess()) {
                Logger.error("Failed to Start Advertising!");
                throw new DeviceFeatureUnavailableException();
            }
        }
    }

    // Stops the advertising; an IllegalStateException from the advertiser is swallowed
    public void stopAdvertising() {
        synchronized (this) {
            Logger.verbose("Stop Advertising");

            // Null when no start reached an available advertiser, or after an earlier stop.
            if (advertiser != null) {
                try {
                    advertiser.stopAdvertising(callback);
                } catch (IllegalStateException ise) {
                    // ignored
                }
            }

            // Cleared even when the stop threw, so a second stop does nothing.
            advertiser = null;
        }
    }
}
