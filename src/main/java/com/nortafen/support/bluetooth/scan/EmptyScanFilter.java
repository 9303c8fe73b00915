/*
 * Filter that casts no votes on any scan result.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanResult;

import com.nortafen.support.bluetooth.gatt.GattServer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public class EmptyScanFilter extends ScanResultFilter {
    public EmptyScanFilter(GattServer enclosingManager) {
        super(enclosingManager);
    }

    @Override
    public List<Boolean> evaluate(ScanResult scanResult) {
        Intrinsics.checkParameterIsNotNull(scanResult, "scanResult");
        // An empty list passes ScanResultFilter.matches, so every result that carries a scan
        // record counts as a match and triggers a disconnect.
        return CollectionsKt.emptyList();
    }
}
