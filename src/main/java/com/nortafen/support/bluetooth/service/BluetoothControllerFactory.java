/*
 * Builds a fully wired BluetoothController from an Android context and a ServiceConfiguration.
 * createController makes one GattServerFactoryImpl and hands it to the scanner, the advertiser and
 * the GATT server alike, picks the advertise data and characteristics variants from the
 * configuration's slow-device flag, and wraps each configured service UUID before the server is
 * created. createCharacteristics is also reused by BluetoothController when services are added
 * later.
 */
package com.nortafen.support.bluetooth.service;

import android.bluetooth.le.AdvertiseData;
import android.content.Context;

import com.nortafen.support.bluetooth.advertising.AdvertiseDataProvider;
import com.nortafen.support.bluetooth.advertising.Advertiser;
import com.nortafen.support.bluetooth.advertising.DefaultAdvertiseData;
import com.nortafen.support.bluetooth.advertising.ManufacturerAdvertiseData;
import com.nortafen.support.bluetooth.session.ChannelCache;
import com.nortafen.support.bluetooth.gatt.ExtendedGattCharacteristics;
import com.nortafen.support.bluetooth.gatt.GattCharacteristics;
import com.nortafen.support.bluetooth.gatt.GattServer;
import com.nortafen.support.bluetooth.gatt.GattServerCallback;
import com.nortafen.support.bluetooth.gatt.GattServiceWrapper;
import com.nortafen.support.bluetooth.hardware.GattServerFactory;
import com.nortafen.support.bluetooth.hardware.GattServerFactoryImpl;
import com.nortafen.support.bluetooth.scan.ScanController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

//TODO Make tis into a DI!
public final class BluetoothControllerFactory {
    /**
     * Package-private, so instances come from within this package, such as the controller's static
     * factory field.
     */
    BluetoothControllerFactory(){}

    /**
     * Builds one wrapper per UUID, keeping list order and sharing the same characteristics object;
     * an empty list gives an empty result.
     */
    List<GattServiceWrapper> createCharacteristics(final GattCharacteristics characteristics, final List<UUID> uuids) {
        final List<GattServiceWrapper> output = new ArrayList<>();
        for(final UUID uuid : uuids) {
            output.add(new GattServiceWrapper(characteristics, uuid));
        }
        return output;
    }

    public BluetoothController createController(final Context context, final ServiceConfiguration configuration) {
        final GattServerFactory gattServerFactory = new GattServerFactoryImpl(context);
        // The scanner, advertiser and server below all share this one hardware factory.
        final ScanController scanController = new ScanController(gattServerFactory, configuration.getScanSettingsBuilder());
        final AdvertiseDataProvider advertiseData;
        // Slow devices get manufacturer advertise data and the extended characteristics; both
        // branches test the same flag, so the two choices always match.
        if(configuration.isSlowDevice()) {
            //noinspection deprecation
            advertiseData = new ManufacturerAdvertiseData(new AdvertiseData.Builder());
        }
        else {
            advertiseData = new DefaultAdvertiseData(new AdvertiseData.Builder());
        }
        final GattCharacteristics characteristics;
        if(configuration.isSlowDevice()) {
            characteristics = new ExtendedGattCharacteristics();
        }
        else {
            characteristics = new GattCharacteristics();
        }
        final Advertiser advertiser = new Advertiser(gattServerFactory, advertiseData, configuration.getAdvertiseSettingsBuilder());
        // Services named in the configuration are wrapped here and passed to the server's
        // constructor.
        final List<GattServiceWrapper> gattWrappers = createCharacteristics(characteristics, configuration.getGattServiceUUIDs());
        final GattServer gattServer = new GattServer(gattServerFactory, gattWrappers);
        // The callback holds the server and a channel cache built from the configuration's
        // protocol machine builder; the controller later passes it to openServer in start.
        final GattServerCallback callback = new GattServerCallback(gattServer, new ChannelCache(configuration.getProtocolMachineBuilder()));
        return new BluetoothController(advertiser, scanController, gattServer, callback, characteristics);
    }
}
