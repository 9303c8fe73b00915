/*
 * Shows a notification whose content text is the bundle's "alert" string. handle reads the alert,
 * builds the notification through createNotification and then shows it. Subclasses change the
 * notification by overriding createNotification, which receives the alert and must return a
 * builder ready for show.
 */
package com.nortafen.kevo.util.notification.handler;

import android.content.Context;

import com.nortafen.kevo.util.NotificationBuilder;
import com.nortafen.kevo.util.notification.filter.AlertFilter;

public class AlertNotificationHandler extends NotificationHandler {

    protected Context context;
    public AlertNotificationHandler(final Context context, final AlertFilter filter) {
        super(filter);
        this.context = context;
    }

    @Override
    public void handle() {
        final String alert = getBundle().getString("alert");
        NotificationBuilder notificationBuilder = createNotification(alert);

        notificationBuilder.show();
    }

    protected NotificationBuilder createNotification(final String alert) {
        // Each notification asks NotificationBuilder for its next id instead of reusing a fixed
        // id.
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, NotificationBuilder.nextNotificationId()).setContentText(alert);
        return notificationBuilder;
    }
}
