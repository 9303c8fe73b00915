/*
 * Callback that builds the Notification ForegroundService shows when it goes to the foreground.
 */
package com.nortafen.support.bluetooth.foreground;

import android.app.Notification;
import android.content.Context;

public interface NotificationProvider {
    Notification createNotification(Context context);
}
