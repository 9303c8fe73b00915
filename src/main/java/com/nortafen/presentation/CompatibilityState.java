/*
 * Outcomes of DeviceCapabilities.getState, each routed to a different router call.
 */
package com.nortafen.presentation;

public enum CompatibilityState {
    UNKNOWN_BLUETOOTH,
    UNKNOWN_SERVER,
    PARTIAL,
    COMPLETE
}
