/*
 * Checked exception with a fixed message for invalid or missing configuration.
 */
package com.nortafen.support.bluetooth.exceptions;

public class ConfigurationException extends Exception {
    public ConfigurationException() {
        super("Configuration is either invalid or missing for this operation.");
    }
}
