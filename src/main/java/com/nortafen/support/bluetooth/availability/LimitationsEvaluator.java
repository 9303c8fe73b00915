/*
 * Combines an optional enabled flag with an array of nullable limitation flags into one
 * Availability. An explicit false for enabled wins. Otherwise any null flag gives UNKNOWN, all
 * true gives AVAILABLE and any false gives UNAVAILABLE. For example, enabled null with [true,
 * null] yields UNKNOWN, and with [true, false] yields UNAVAILABLE.
 */
package com.nortafen.support.bluetooth.availability;

import kotlin.jvm.internal.Intrinsics;

public final class LimitationsEvaluator {
    private final Boolean enabled;
    private final Boolean[] limitations;

    public LimitationsEvaluator(Boolean enabled, Boolean[] limitations) {
        Intrinsics.checkParameterIsNotNull(limitations, "limitations");
        this.enabled = enabled;
        this.limitations = limitations;
    }

    public final Availability evaluate() {
        Boolean enabledValue = this.enabled;
        boolean disabled = false;
        // A null enabled value is treated like true, so only an explicit false short-circuits.
        if (enabledValue != null) {
            boolean isEnabled = enabledValue;
            if (!isEnabled) {
                disabled = true;
            }
        }

        if (disabled) {
            return Availability.UNAVAILABLE;
        } else {
            boolean found = false;
            Boolean[] values = this.limitations;
            int count = values.length;

            int index;
            for(index = 0; index < count; ++index) {
                Boolean value = values[index];
                if (value == null) {
                    found = true;
                    break;
                }
            }

            if (found) {
                return Availability.UNKNOWN;
            }

            // The null scan above runs first, so unboxing in this loop never meets a null. An
            // empty array keeps found true and so gives AVAILABLE.
            found = true;
            values = this.limitations;
            count = values.length;

            for(index = 0; index < count; ++index) {
                boolean value = values[index];
                if (!value) {
                    found = false;
                    break;
                }
            }

            if (found) {
                return Availability.AVAILABLE;
            }

            return Availability.UNAVAILABLE;
        }
    }
}
