package com.nortafen.support.bluetooth.availability;

/**
 * Result type shared by AvailabilityCheckerImpl and LimitationsEvaluator.
 */
public enum Availability {
    AVAILABLE,
    UNAVAILABLE,

    /**
     * The State of the Checker has yet to be determined.
     */
    UNKNOWN,
}
