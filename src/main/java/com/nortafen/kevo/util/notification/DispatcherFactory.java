/*
 * Builds a NotificationDispatcher and fills it with three handlers, each paired with an alert
 * filter. The dispatcher stops at the first handler whose filter matches, so the order of the
 * addHandler calls sets the priority.
 */
package com.nortafen.kevo.util.notification;

import android.content.Context;

import com.nortafen.kevo.util.notification.filter.EKeyAlertFilter;
import com.nortafen.kevo.util.notification.filter.EmptyAlertFilter;
import com.nortafen.kevo.util.notification.filter.NonEmptyAlertFilter;
import com.nortafen.kevo.util.notification.handler.ActivityLaunchHandler;
import com.nortafen.kevo.util.notification.handler.AlertNotificationHandler;
import com.nortafen.kevo.util.notification.handler.AppLaunchHandler;

public class DispatcherFactory {

    public NotificationDispatcher createDispatcher(final Context context) {

        NotificationDispatcher dispatcher = new NotificationDispatcher();
        registerHandlers(context, dispatcher);
        return dispatcher;
    }

    /**
     * Subclasses can override this to register a different set of handlers. Order matters here.
     * The eKey filter matches only a subset of what the non-empty filter matches, so registering
     * alertHandler first would keep eKey alerts from ever reaching the launch handler. The empty
     * and non-empty filters are exact complements, so every bundle reaches exactly one of these
     * three handlers.
     */
    protected void registerHandlers(final Context context, final NotificationDispatcher dispatcher) {

        AppLaunchHandler eKeyHandler = new AppLaunchHandler(context, new EKeyAlertFilter());
        AlertNotificationHandler alertHandler = new AlertNotificationHandler(context, new NonEmptyAlertFilter());
        ActivityLaunchHandler appUpdate = new ActivityLaunchHandler(context, new EmptyAlertFilter());
        dispatcher.addHandler(eKeyHandler);
        dispatcher.addHandler(alertHandler);
        dispatcher.addHandler(appUpdate);
    }
}
