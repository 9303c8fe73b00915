/*
 * Wraps NotificationCompat.Builder in a fluent API that fixes the icon, the title and a high
 * priority, then posts the notification under the id given to initialize. Each setter returns this
 * and does nothing when initialize received a null context, because the builder is then never
 * created; in that case show posts nothing. Ids for separate notifications come from a static
 * counter.
 */
package com.nortafen.kevo.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationManagerCompat;

import com.nortafen.kevo.R;

/**
 * A builder for notifications.
 */
public class NotificationBuilder {

    private android.support.v4.app.NotificationCompat.Builder builder = null;
    private boolean hasContentIntent = false;
    private Context context = null;
    private int notificationId = 0;

    /**
     * The counter starts at 5. The first nextNotificationId call returns 5 and the next returns 6.
     */
    private static int nextId = 5;

    public NotificationBuilder(Context context, int notificationId) {
        initialize(context, notificationId);
    }

    public static int nextNotificationId() {
        int value = nextId;
        ++nextId;
        return value;
    }

    public NotificationBuilder setPriority(int priority) {
        if (builder != null) {
            builder.setPriority(priority);
        }
        return this;
    }

    /**
     * If called more than once, the last intent wins. Only a successful call sets
     * hasContentIntent.
     */
    public NotificationBuilder setContentIntent(Intent intent) {
        if (context != null && builder != null) {
            // The notification id is the request code, so FLAG_CANCEL_CURRENT only cancels an
            // earlier matching PendingIntent of this same notification before creating this one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
            hasContentIntent = true;
        }
        return this;
    }

    /**
     * GREY matches no case, so it leaves the builder's color unset.
     */
    public NotificationBuilder setColor(NotificationColor color) {
        if (builder != null) {
            switch (color) {
                case RED:
                    builder.setColor(Color.argb(0x00, 0xE8, 0x4E, 0x40));
                    break;
                case BLUE:
                    builder.setColor(Color.argb(0x00, 0x21, 0xB7, 0xEF));
                    break;
            }
        }
        return this;
    }

    /**
     * Text longer than 32 characters also gets an expandable BigTextStyle. A 40-character text
     * expands, while text of 32 characters or fewer, or null, keeps the plain one-line content.
     */
    public NotificationBuilder setContentText(String text) {
        if (builder != null) {
            if (text != null) {
                final int bigTextLength = 32;
                if (text.length() > bigTextLength) {
                    builder.setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle().bigText(text));
                }
            }
            builder.setContentText(text);
        }
        return this;
    }

    public NotificationBuilder addServiceAction(String action, Intent intent) {
        if (context != null && builder != null) {
            // Service actions and broadcast actions all use request code 0 with
            // FLAG_CANCEL_CURRENT. Adding one cancels any earlier matching pending intent of the
            // same kind, even one held by another notification.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.addAction(0, action, pendingIntent);
        }
        return this;
    }

    /**
     * Each call marks the notification as a group summary that cancels itself when tapped, then
     * posts it. Posting again with the same id replaces the shown notification.
     */
    public void show() {
        if (context != null && builder != null) {
            builder.setDefaults(7)
                    .setGroup("com.nortafen.kevo.Notification.GROUP_KEY")
                    .setGroupSummary(true);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(notificationId, builder.setAutoCancel(true).build());
        }
    }

    /**
     * The id is stored only when the context is non-null. Otherwise it stays at its previous
     * value, which is 0 for a new builder.
     */
    public void initialize(Context context, int notificationId) {
        this.context = context;
        if (this.context != null) {
            builder = new android.support.v4.app.NotificationCompat.Builder(this.context);
            builder.setSmallIcon(R.drawable.ic_app)
                    .setContentTitle("Kevo");
            setPriority(android.support.v4.app.NotificationCompat.PRIORITY_HIGH);
            this.notificationId = notificationId;
        }
    }

    /**
     * The resource id must exist, or getText throws.
     */
    public NotificationBuilder setContentTextRes(int id) {
        if (context != null && builder != null) {
            setContentText(context.getResources().getText(id).toString());
        }
        return this;
    }

    public NotificationBuilder addBroadcastAction(String action, Intent intent) {
        if (context != null && builder != null) {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.addAction(0, action, pendingIntent);
        }
        return this;
    }
}
