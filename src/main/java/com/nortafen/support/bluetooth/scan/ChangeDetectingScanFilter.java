/*
 * Flags scan results whose advertised value differs from the value last committed for that device.
 * Each result is parsed, its value is recorded in a DeviceChangeTracker, and the tracker's change
 * check becomes the single vote passed to ScanResultFilter.matches. The tracker is also registered
 * as a connection listener on the GATT server, so a device connecting commits its current value
 * and clears the flag.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.nortafen.support.bluetooth.gatt.GattConnectionListener;
import com.nortafen.support.bluetooth.gatt.GattServer;
import com.nortafen.support.logging.Logger;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class ChangeDetectingScanFilter extends ScanResultFilter {

    private final DeviceChangeTracker tracker = new DeviceChangeTracker();
    private final GattServer gattServer2;

    public ChangeDetectingScanFilter(GattServer gattServer) {
        super(gattServer);
        gattServer2 = gattServer;
        GattServer server = gattServer2;
        // Without a server the tracker never commits, so a nonzero value stays flagged as changed
        // on every later result.
        if(server != null) {
            server.registerListener((GattConnectionListener)tracker);
        }
    }

    @Override
    public List<Boolean> evaluate(ScanResult scanResult) {
        Intrinsics.checkParameterIsNotNull(scanResult, "scanResult");
        ParsedAdvertisement result = AdvertisementParser.parse(scanResult.getScanRecord());
        /**
         * Get the Bluetooth Device object
         */
        BluetoothDevice device = scanResult.getDevice();

        Intrinsics.checkExpressionValueIsNotNull(result, "UKBAdvertisementParser.p\u2026se(scanResult.scanRecord)");
        Logger.verbose("Received Result: " + device.getAddress() + " " + result.getUuid());

        // Recording must come before hasChanged so that the check sees this result's value.
        tracker.recordValue(device, result.getValue());
        boolean matches = tracker.hasChanged(device);

        if (matches)
            Logger.verbose("New Data Available");
        return CollectionsKt.listOf(matches);
    }
}
