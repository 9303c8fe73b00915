/*
 * Predicate over a notification Bundle that decides whether a handler acts on it.
 */
package com.nortafen.kevo.util.notification.filter;

import android.os.Bundle;

public interface AlertFilter {
    boolean matches(final Bundle bundle);
}
