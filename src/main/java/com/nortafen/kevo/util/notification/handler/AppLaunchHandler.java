/*
 * Builds the same alert notification as its parent, then sets the app's own launch intent as the
 * content intent. It hooks in through createNotification: the parent creates the builder, and the
 * intent is added before handle calls show.
 */
package com.nortafen.kevo.util.notification.handler;

import android.content.Context;
import android.content.Intent;

import com.nortafen.kevo.util.NotificationBuilder;
import com.nortafen.kevo.util.notification.filter.AlertFilter;

public class AppLaunchHandler extends AlertNotificationHandler {

    public AppLaunchHandler(final Context context, final AlertFilter filter) {
        super(context, filter);
    }

    private void addLaunchFlags(final Context context, final NotificationBuilder notificationBuilder) {
        final Intent actIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        // FLAG_ACTIVITY_CLEAR_TOP brings an already running instance of the launch activity
        // forward and closes the activities above it, instead of stacking a new copy.
        actIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationBuilder.setContentIntent(actIntent);
    }

    @Override
    protected NotificationBuilder createNotification(final String alert) {
        NotificationBuilder notificationBuilder = super.createNotification(alert);
        addLaunchFlags(context, notificationBuilder);
        return notificationBuilder;
    }
}
