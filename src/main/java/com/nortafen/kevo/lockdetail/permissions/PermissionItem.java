/*
 * Turns the current row of a permissions cursor into a display item holding ids, type, a display
 * name and an access description. The private constructor leaves fromCursor as the only way to
 * build one. fromCursor never moves the cursor, so callers position it first.
 */
package com.nortafen.kevo.lockdetail.permissions;

import android.database.Cursor;
import android.text.TextUtils;

import com.nortafen.lockstore.ScheduleFormatter;

final class PermissionItem {
    private String name;
    private String description;
    private String granteeId;
    private String lockId;
    private String permissionId;
    private String type;

    private PermissionItem() {}

    /**
     * Reads ten columns by name, so the cursor must include all of them. PermissionPresenter's
     * item queries pass a null column list, which selects every column.
     */
    public static PermissionItem fromCursor(Cursor cursor) {
        String lockId = cursor.getString(cursor.getColumnIndex("lock_id"));
        String permissionId = cursor.getString(cursor.getColumnIndex("_id"));
        String granteeId = cursor.getString(cursor.getColumnIndex("grantee_id"));
        String username = cursor.getString(cursor.getColumnIndex("grantee_username"));
        String firstName = cursor.getString(cursor.getColumnIndex("grantee_firstname"));
        String lastName = cursor.getString(cursor.getColumnIndex("grantee_lastname"));
        String validTo = cursor.getString(cursor.getColumnIndex("validTo"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String start = cursor.getString(cursor.getColumnIndex("start"));
        String end = cursor.getString(cursor.getColumnIndex("end"));

        PermissionItem permission = new PermissionItem();
        permission.type = type;
        permission.lockId = lockId;
        permission.granteeId = granteeId;
        permission.permissionId = permissionId;
        // The username is the fallback only when both name parts are empty or null. If just one
        // part is set, the other is joined with null read as empty: "Ann" and "" give "Ann ".
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            permission.name = username;
        } else {
            permission.name = (firstName == null ? "" : firstName) + " "
                    + (lastName == null ? "" : lastName);
        }
        // The description comes from type, start, end and validTo, with the final flag false.
        permission.description = ScheduleFormatter.describeAccess(type, start, end, validTo, false);
        return permission;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getGranteeId() {
        return granteeId;
    }

    public String getLockId() {
        return lockId;
    }

    public String getPermissionId() {
        return permissionId;
    }

    public String getType() {
        return type;
    }
}
