/*
 * Builds the foreground notification for one lock, naming the lock in its title and text and
 * opening SplashActivity when tapped. createNotification takes a fresh request code from
 * NotificationBuilder.nextNotificationId for its PendingIntent and builds through
 * LockNotificationBuilder.
 */
package com.nortafen.kevo.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.SplashActivity;
import com.nortafen.support.bluetooth.foreground.NotificationProvider;

final class LockNotificationFactory implements NotificationProvider {
    final String lockName;

    LockNotificationFactory(String lockName) {
        this.lockName = lockName;
    }

    @Override public Notification createNotification(Context context) {
        // FLAG_CANCEL_CURRENT cancels any matching existing PendingIntent before creating this
        // one.
        PendingIntent navigationIntent = PendingIntent.getActivity(
                context,
                NotificationBuilder.nextNotificationId(),
                new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        // The same context serves as builder context and appContext; with lockName "Front Door"
        // the title reads "Front Door is running".
        return new LockNotificationBuilder(this, context, context)
                .setSmallIcon(R.drawable.android_drawer_logo)
                .setContentText("Tap your " + lockName + " to unlock.")
                .setPriority(Notification.PRIORITY_MIN)
                .setContentIntent(navigationIntent)
                .setContentTitle((CharSequence)(lockName + " is running"))
                .build();
    }
}
