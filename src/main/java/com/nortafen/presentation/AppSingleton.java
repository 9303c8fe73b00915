/*
 * An enum with one constant, INSTANCE, and no other members.
 */
package com.nortafen.presentation;

public enum AppSingleton {
    INSTANCE
}
