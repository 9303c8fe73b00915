package com.nortafen.kevo.util;

import android.app.Notification;
import android.content.Context;

import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.kevo.network.AccountProvider;

@SuppressWarnings("deprecation")
class LockNotificationBuilder extends android.support.v4.app.NotificationCompat.Builder {
    final LockNotificationFactory lockNotification;
    private DatabaseManager database;
    final Context appContext;

    LockNotificationBuilder(LockNotificationFactory lockNotification, Context context, Context appContext)
    {
        super(context);
        this.lockNotification = lockNotification;
        this.appContext = appContext;
    }

    /**
     * Looks up the database on every build. If getInstance returns null, "Database is null!" is
     * passed to super.setContentText before super.build builds the notification.
     */
    @Override public Notification build() {
        database = DatabaseManager.getInstance(appContext, new AccountProvider());

        if (database == null) {
            super.setContentText("Database is null!");
        }

        return super.build();
    }
}
