/*
 * Holds the notification id and the provider that builds the notification; the package-private
 * fields are set by NotificationConfigBuilder.
 */
package com.nortafen.support.bluetooth.foreground;

public class NotificationConfig {
    NotificationProvider provider;
    int notificationId;

    public int getNotificationId() {
        return notificationId;
    }
    public NotificationProvider getProvider() {
        return provider;
    }
}
