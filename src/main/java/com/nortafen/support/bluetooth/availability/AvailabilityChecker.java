/*
 * Contract for a single query that returns the current Availability state.
 */
package com.nortafen.support.bluetooth.availability;

public interface AvailabilityChecker {
    Availability getAvailability();
}
