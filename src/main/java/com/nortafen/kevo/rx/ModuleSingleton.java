/*
 * Enum holding the single constant INSTANCE, the standard Java way to have exactly one instance
 * per class loader.
 */
package com.nortafen.kevo.rx;

public enum ModuleSingleton {
    INSTANCE
}
