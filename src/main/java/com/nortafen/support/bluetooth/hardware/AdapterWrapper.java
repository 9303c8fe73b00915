/*
 * Abstraction over the Bluetooth adapter exposing its enabled state, advertiser and scanner.
 */
package com.nortafen.support.bluetooth.hardware;

public interface AdapterWrapper {
    boolean isEnabled();
    Advertiser getAdvertiser();
    Scanner getScanner();
}
