/*
 * Declares an empty final class that holds no members and cannot be subclassed.
 */
package com.nortafen.kevo;

public final class Constants {
}
