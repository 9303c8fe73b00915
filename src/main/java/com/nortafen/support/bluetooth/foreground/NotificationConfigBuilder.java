/*
 * Fills one NotificationConfig through chained setters; build returns that same instance each
 * time, so setting values after build also changes configs already returned. An unset provider
 * stays null and an unset id stays 0.
 */
package com.nortafen.support.bluetooth.foreground;

public class NotificationConfigBuilder {
    NotificationConfig config;

    public NotificationConfigBuilder() {
        config = new NotificationConfig();
    }

    public NotificationConfig build() {
        return config;
    }

    public NotificationConfigBuilder setProvider(NotificationProvider provider) {
        config.provider = provider;
        return this;
    }

    public NotificationConfigBuilder setNotificationId(int notificationId) {
        config.notificationId = notificationId;
        return this;
    }

}
