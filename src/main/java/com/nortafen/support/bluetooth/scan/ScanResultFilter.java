/*
 * Base listener that asks the GATT server to disconnect the device behind any scan result a
 * subclass approves. Subclasses return a list of boolean votes from evaluate. matches requires
 * every vote to be true, and onResult acts only on a match.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanResult;

import com.nortafen.support.bluetooth.exceptions.BluetoothNotReadyException;
import com.nortafen.support.bluetooth.gatt.GattServer;
import com.nortafen.support.logging.Logger;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public abstract class ScanResultFilter implements ScanResultListener {

    private final GattServer gattServer;

    public ScanResultFilter(GattServer gattServer) {
        this.gattServer = gattServer;
    }

    public abstract List<Boolean> evaluate(ScanResult scanResult);

    public boolean matches(ScanResult scanResult) {
        Intrinsics.checkParameterIsNotNull(scanResult, "scanResult");
        // A result without a scan record is rejected before evaluate runs.
        if(scanResult.getScanRecord() != null) {
            Iterable results = this.evaluate(scanResult);
            Iterator iterator = results.iterator();

            boolean allMatch;
            // Stops at the first false vote and returns false; running out of votes returns true.
            // So [true, true] and an empty list match, while [true, false] does not.
            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    boolean matched = ((Boolean)element).booleanValue();
                    if (matched) {
                        continue;
                    }

                    allMatch = false;
                } else {
                    allMatch = true;
                }

                if (allMatch) {
                    return true;
                }

                break;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final void onResult(ScanResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        if(this.matches(result)) {
            try {
                GattServer server = gattServer;
                if(server != null) {
                    server.disconnectDevice(result.getDevice());
                } else {
                    Logger.verbose("Gatt Servers is Null");
                }
            } catch (BluetoothNotReadyException br) {
                Logger.verbose(br.toString());
            }

        }
    }
}
