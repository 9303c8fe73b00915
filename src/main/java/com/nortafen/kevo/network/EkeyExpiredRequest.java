/*
 * Runs the base permission-check handling, then handles a failed result. It looks up the
 * permission row in the local "permissions" table and shows a red notification with the lock name
 * and the grantor's name. The wording depends on the sub-status code. Every notification from this
 * class uses the same id.
 */
package com.nortafen.kevo.network;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.nortafen.apiandroidclient.broadcasts.LockVerifyPermissionRequest;
import com.nortafen.apiandroidclient.response.KevoResponse;
import com.nortafen.kevo.util.NotificationBuilder;
import com.nortafen.kevo.util.NotificationColor;
import com.nortafen.lockstore.DatabaseManager;

import org.json.JSONObject;

/**
 * This class is invoked when an action is unsuccessful due to expired/activation permissions.  This request will refresh
 * the permission from the API an notify the user if the permission is expired or not yet activated.
 */
public class EkeyExpiredRequest extends LockVerifyPermissionRequest {

    /**
     * The id is taken once, when the class loads, and is shared by every instance.
     */
    private static final int notificationId = NotificationBuilder.nextNotificationId();

    public EkeyExpiredRequest(String userId, String lockId, String permissionId) {
        super(userId, lockId, permissionId);
    }

    private void showExpiryMessage(Context context, KevoResponse<JSONObject> result) {
        DatabaseManager databaseManager = DatabaseManager.getInstance(context, new AccountProvider());
        if (databaseManager != null) {
            // sqlEscapeString quotes the id as a SQL literal, so a permission id of 42 gives the
            // clause _id='42'.
            String where = "_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(permissionId));
            Cursor cursor = databaseManager.query("permissions",
                    new String[] { "_id", "grantor_firstname", "grantor_lastname", "name" }, where);

            // moveToFirst is false on an empty result, so an unknown permission shows nothing. The
            // cursor is closed on both paths.
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String firstName = cursor.getString(cursor.getColumnIndex("grantor_firstname"));
                String lastName = cursor.getString(cursor.getColumnIndex("grantor_lastname"));
                cursor.close();

                String notification = null;
                // Codes 30 and 460 give the expired text and 470 gives the cannot-unlock text. Any
                // other code leaves notification null, so nothing is shown.
                switch (result.getSubStatusCode()) {
                    case 30:
                    case 460:
                        notification = String.format("Your eKey for %s has expired. Please contact %s %s for more " +
                                "information.", name, firstName, lastName);
                        break;
                    case 470:
                        notification = String.format("You cannot unlock %s at this time! Please contact %s %s for more " +
                                "information.", name, firstName, lastName);
                        break;
                }

                if (notification != null) {
                    new NotificationBuilder(context, notificationId)
                            .setColor(NotificationColor.RED)
                            .setContentText(notification)
                            .show();
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void handleResult(Context context, KevoResponse<JSONObject> result) {
        // The base handling runs for every result. The notice follows only for a non-null,
        // unsuccessful one.
        super.handleResult(context, result);

        if (result != null && !result.isSuccess()) {
            showExpiryMessage(context, result);
        }
    }
}
