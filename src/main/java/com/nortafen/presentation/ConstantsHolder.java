/*
 * An empty final class; it declares no fields or methods.
 */
package com.nortafen.presentation;

public final class ConstantsHolder {
}
