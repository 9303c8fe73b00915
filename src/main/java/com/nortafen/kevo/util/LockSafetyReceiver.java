package com.nortafen.kevo.util;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.analytics.Logger;

/**
 * Broadcast receiver that cancels or refreshes the safety notification for guest or scheduled keys.
 */
public class LockSafetyReceiver extends BroadcastReceiver {
    /**
     * Assigned once when the class loads, so every receive shows and cancels the same id.
     */
    static final int notificationId = NotificationBuilder.nextNotificationId();

    void cancelNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);
    }

    /**
     * Determines if the user has any limited locks. If not, the notification is cancelled.
     * If there are limited locks, the power save mode is inspected. If power save mode is activated,
     * the safety notification is refreshed, otherwise it is cancelled.
     */
    @Override public void onReceive(Context context, Intent intent) {
        String userId;

        // Without a loadable account, the notification is cancelled and nothing else is checked.
        try {
            userId = KevoAccountManager.getAccount(context).getClientId();
        } catch(AccountLoadException exception) {
            cancelNotification(context);
            return;
        }

        LockManager lockManager = LockManager.getInstance(context, new AccountProvider());
        boolean hasLimitedKeys = false;

        for(Lock2 lock : lockManager.getLocks()) {
            Permission2 permission = lock.getPermission(userId);
            Logger.logError("Found lock " + lock.getName());

            // A lock with no permission for this user is skipped.
            if(permission == null) {
                continue;
            }

            String accessType = permission.getType();

            // Only "TimeLimited" and "Free" permissions count as limited keys, and the first match
            // ends the loop.
            if(accessType.equals("TimeLimited") ||
                    accessType.equals("Free")) {
                hasLimitedKeys = true;
                break;
            }
        }

        if(!hasLimitedKeys) {
            cancelNotification(context);
            return;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(
                Context.POWER_SERVICE);

        // A limited key with power save on shows the notification under the shared id. Every other
        // path cancels it.
        if(powerManager.isPowerSaveMode()) {
            NotificationBuilder builder = new NotificationBuilder(context, notificationId);
            builder.setContentText(
                    "Actions with guest or scheduled keys will require the app to be open in " +
                            "Power Saver mode.");
            builder.show();
        } else {
            cancelNotification(context);
        }
    }
}
