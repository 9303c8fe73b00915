/*
 * Passes an incoming notification Bundle to handlers in the order they were added, and lets only
 * the first handler whose filter accepts the bundle act on it.
 */
package com.nortafen.kevo.util.notification;

import android.os.Bundle;

import com.nortafen.kevo.util.notification.handler.NotificationHandler;

import java.util.ArrayList;
import java.util.List;

public class NotificationDispatcher {

    /**
     * Insertion order is priority order; the first entry is asked first.
     */
    protected List<NotificationHandler> handlers = new ArrayList<>();

    public NotificationDispatcher() {
    }

    /**
     * Each handler receives the bundle before shouldHandle because its filter reads the stored
     * bundle. Handlers after the first match are never given this bundle. If no handler matches,
     * nothing happens.
     */
    public void dispatch(Bundle bundle) {
        int length = handlers.size();
        for (int i = 0; i < length; i++) {
            NotificationHandler notificationHandler = handlers.get(i);
            notificationHandler.setBundle(bundle);
            if (notificationHandler.shouldHandle()) {
                notificationHandler.handle();
                break;
            }
        }
    }

    public void addHandler(final NotificationHandler handler) {
        handlers.add(handler);
    }
}
