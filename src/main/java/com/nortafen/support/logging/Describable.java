/*
 * Something that can render itself as text for logging; Logger.logDescribable calls describe only
 * while logging is enabled.
 */
package com.nortafen.support.logging;

public interface Describable {
    String describe();
}
