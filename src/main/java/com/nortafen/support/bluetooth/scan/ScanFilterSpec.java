/*
 * Buildable scan filter description that can be ordered and checked for equivalence.
 */
package com.nortafen.support.bluetooth.scan;

import android.bluetooth.le.ScanFilter;

public interface ScanFilterSpec extends Comparable {
    ScanFilter build();
    boolean isSameAs(ScanFilterSpec other);
}
