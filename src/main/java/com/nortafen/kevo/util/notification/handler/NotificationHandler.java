/*
 * Base for notification handlers; it holds an AlertFilter and the current Bundle. The dispatcher
 * must call setBundle before shouldHandle or handle, because both read the stored bundle. The
 * package-private constructor keeps all subclasses inside this package.
 */
package com.nortafen.kevo.util.notification.handler;

import android.os.Bundle;

import com.nortafen.kevo.util.notification.filter.AlertFilter;

public abstract class NotificationHandler {

    private final AlertFilter filter;
    private Bundle bundle;

    NotificationHandler(final AlertFilter filter) {
        this.filter = filter;
    }

    public void setBundle(final Bundle bundle) {
        this.bundle = bundle;
    }

    protected Bundle getBundle() {
        return bundle;
    }

    public boolean shouldHandle() {
        return filter.matches(getBundle());
    }

    public abstract void handle();

}
