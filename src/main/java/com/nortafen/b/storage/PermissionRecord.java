/*
 * Holds one row of the local permissions table as a read-only Permission2. The static finders
 * query by id or by lock id, turn each cursor row into a record through fromCursor, and close the
 * cursor before returning. Several stored columns (status, expiry, granteeId1) are kept in fields,
 * but no getter here exposes them.
 */
package com.nortafen.b.storage;

import android.content.Context;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.lockstore.Permission2;

import java.util.HashSet;
import java.util.Set;

import net.sqlcipher.Cursor;

public class PermissionRecord implements Permission2 {

    String granteeId;
    String name;
    String id;
    String lockId;
    String type;
    String granteeFirstName;
    String granteeLastName;
    String granteeUsername;
    String grantorFirstName;
    String grantorLastName;
    String grantorUsername;
    String validFrom;
    String validTo;

    /**
     * Takes eighteen positional strings whose order differs from the field order (name before
     * type, validTo before validFrom), so callers must match this exact sequence. fromCursor
     * passes them in this order.
     */
    public PermissionRecord(String id, String lockId, String name, String type, String status, String granteeId,
                            String granteeFirstName, String granteeLastName, String granteeUsername,
                            String granteeId1, String grantorFirstName, String grantorLastName, String grantorUsername,
                            String start, String end, String validTo, String validFrom, String expiry) {
        this.id = id;
        this.lockId = lockId;
        this.type = type;
        this.granteeId = granteeId;
        this.name = name;
        this.status = status;
        this.granteeUsername = granteeUsername;
        this.granteeFirstName = granteeFirstName;
        this.granteeLastName = granteeLastName;
        this.granteeId1 = granteeId1;
        this.grantorFirstName = grantorFirstName;
        this.grantorLastName = grantorLastName;
        this.grantorUsername = grantorUsername;
        this.start = start;
        this.end = end;
        this.validTo = validTo;
        this.validFrom = validFrom;
        this.expiry = expiry;
    }

    /**
     * Reads every column by name from the cursor's current row, so the caller must have positioned
     * the cursor first.
     */
    private static PermissionRecord fromCursor(Cursor c) {
        String id = c.getString(c.getColumnIndex("_id"));
        String lockId = c.getString(c.getColumnIndex("lock_id"));
        String type = c.getString(c.getColumnIndex("type"));
        String name = c.getString(c.getColumnIndex("name"));
        String status = c.getString(c.getColumnIndex("status"));
        String granteeId = c.getString(c.getColumnIndex("grantee_id"));
        String granteeFirstName = c.getString(c.getColumnIndex("grantee_firstname"));
        String granteeLastName = c.getString(c.getColumnIndex("grantee_lastname"));
        String granteeUsername = c.getString(c.getColumnIndex("grantee_username"));
        // grantee_id is read a second time, so granteeId1 always equals granteeId.
        String granteeId1 = c.getString(c.getColumnIndex("grantee_id"));
        String grantorFirstName = c.getString(c.getColumnIndex("grantor_firstname"));
        String grantorLastName = c.getString(c.getColumnIndex("grantor_lastname"));
        String grantorUsername = c.getString(c.getColumnIndex("grantor_username"));
        String start = c.getString(c.getColumnIndex("start"));
        String end = c.getString(c.getColumnIndex("end"));
        String validTo = c.getString(c.getColumnIndex("validTo"));
        String validFrom = c.getString(c.getColumnIndex("validFrom"));
        String expiry = c.getString(c.getColumnIndex("expiry"));

        return new PermissionRecord(id, lockId, name, type, status, granteeId, granteeFirstName, granteeLastName,
                granteeUsername, granteeId1, grantorFirstName, grantorLastName, grantorUsername, start, end, validTo,
                validFrom, expiry);
    }

    /**
     * Returns the record whose _id matches, or null when the context is null, no database is
     * available, the query yields no cursor, or no row matches. Only the first matching row is
     * used.
     */
    public static Permission2 findPermission(Context context, String permissionId, AccountSource accountSource) {
        PermissionRecord res = null;

        if (context != null) {
            DatabaseManager instance = DatabaseManager.getInstance(context, accountSource);
            if (instance != null) {

                // Single quotes are doubled for the SQL literal, e.g. ab'c gives _id='ab''c'; a
                // null id becomes the text null.
                String whereClause = "_id='" + String.valueOf(permissionId).replace("'", "''") + "'";
                Cursor cursor = instance.query("permissions", null, whereClause);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        res = fromCursor(cursor);
                    }
                    cursor.close();
                }
            }
        }
        return res;
    }

    /**
     * Collects every row with the given lock_id into a HashSet, which is empty when nothing
     * matches or the cursor is null. The set holds records by identity, because no equals or
     * hashCode is defined here, and it keeps no row order.
     */
    public static Set<Permission2> findByLockId(DatabaseManager instance, String lockId) {
        String whereClause = "lock_id='" + String.valueOf(lockId).replace("'", "''") + "'";
        Cursor cursor = instance.query("permissions", null, whereClause);
        Set<Permission2> res = new HashSet<>();

        if (cursor != null) {
            int count = cursor.getCount();
            for(int i = 0; i < count; i++) {
                // Positions the cursor on row i before fromCursor reads it.
                cursor.moveToPosition(i);
                Permission2 permission2 = fromCursor(cursor);
                res.add(permission2);
            }
            cursor.close();
        }
        return res;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getGranteeFirstName() {
        return granteeFirstName;
    }

    @Override
    public String getGranteeLastName() {
        return granteeLastName;
    }

    @Override
    public String getGranteeUsername() {
        return granteeUsername;
    }

    @Override
    public String getGrantorLastName() {
        return grantorLastName;
    }

    @Override
    public String getGrantorFirstName() {
        return grantorFirstName;
    }

    @Override
    public String getGrantorUsername() {
        return grantorUsername;
    }

    @Override
    public String getStart() {
        return start;
    }

    @Override
    public String getValidUntil() {
        // The valid-until value comes from the validTo column.
        return validTo;
    }

    @Override
    public String getDateCreated() {
        // The creation date reported here is the validFrom column, not a separate created field.
        return validFrom;
    }

    @Override
    public String getEnd() {
        return end;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getLockId() {
        return lockId;
    }

    @Override
    public String getGranteeId() {
        return granteeId;
    }

    /**
     * These are set by the constructor, but nothing in this class reads them.
     */
    String granteeId1;
    String start;
    String end;
    String expiry;
    String status;

}
