/*
 * Votes a match only for strong signals.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanResult;

import com.nortafen.support.bluetooth.gatt.GattServer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RssiScanFilter extends EmptyScanFilter {

    public RssiScanFilter(GattServer enclosingManager) {
        super(enclosingManager);
    }

    @Override
    public List<Boolean> evaluate(ScanResult scanResult) {
        Intrinsics.checkParameterIsNotNull(scanResult, "scanResult");
        // The test is strictly greater than -45 dBm: -40 passes, while -45 and -60 do not.
        return CollectionsKt.listOf(scanResult.getRssi() > -45 ? true : false);
    }
}
