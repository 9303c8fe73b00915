/*
 * Owns the single SQLCipher database that the stores read and write, and wraps its basic
 * operations. getInstance creates the singleton lazily and makes sure the database is open, using
 * the account credentials as the encryption key. close shuts the database and deletes its file.
 * insert, update, delete and query return -1 or null instead of throwing when the database is
 * closed or a call fails, so callers must check the result. Expired permissions are found by
 * reading each row's validTo and comparing it with the current time.
 */
package com.nortafen.lockstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import java.util.Set;
import java.util.TreeSet;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.support.logging.Logger;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteQueryBuilder;

public class DatabaseManager {

  /**
   * Null until the first getInstance; set back to null by close or by a failed open.
   */
  private static DatabaseManager instance = null;

  /**
   * Null until opened and again after close; each operation checks it before use.
   */
  private SQLiteDatabase database = null;


  /**
   * Reuses the existing instance but runs openDatabase on every call, which does nothing once the
   * database is open. If opening fails, the singleton is discarded and null is returned, so the
   * next call starts from scratch.
   */
  public static DatabaseManager getInstance(Context context, AccountSource accountProvider) {

    synchronized (DatabaseManager.class) {
      if (instance == null) {
        instance = new DatabaseManager();
      }

      if (! instance.openDatabase(context, accountProvider)) {
        instance = null;
      }

      return instance;
    }

  }

  public static void close(Context context) {

    synchronized (DatabaseManager.class) {
      // The static reference is cleared first, so any later getInstance builds a fresh manager.
      // The file is deleted only when there was an open database to close.
      DatabaseManager prev = instance;
      instance = null;
      if (prev != null && prev.database != null) {
        prev.database.close();
        prev.database = null;

        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "kevo");
        helper.deleteDatabase();
      }
    }

  }

  /**
   * Collects the _id of each row whose validTo lies in the past, meaning secondsUntil is negative;
   * a value of exactly 0 is not expired. A failed query gives an empty set, and the TreeSet drops
   * duplicate ids.
   */
  private Set<String> getExpiredPermissionIds() {

    Set<String> ids = new TreeSet<String>();

    String[] projection = { "_id", "validTo" };

    Cursor cursor = query("permissions", projection, null);
    if (cursor == null) {
      return ids;
    }
    // The count check keeps moveToFirst from running on an empty result.
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {

        long secs = ScheduleFormatter.secondsUntil(cursor.getString(cursor.getColumnIndex(projection[1])));

        if (secs < 0) {
          ids.add(cursor.getString(cursor.getColumnIndex(projection[0])));
        }

        cursor.moveToNext();
      }
    }
    cursor.close();

    return ids;
  }



  /**
   * Tries three keys in turn: the device id; then the auth token, re-keying the file to the device
   * id on success; then deleting the file and creating a new one keyed by the device id. It
   * returns false only when that last step fails or the credentials cannot be loaded.
   */
  private boolean openDatabase(Context context, AccountSource accountProvider) {

    synchronized (this) {
      // Already open: nothing is done and success is reported.
      if (database == null) {

        Logger.error("Opening the database...");

        String authId = null;
        String secureKey = null;
        try {
          // A failure to load the accounts stops here, before the database file is touched.
          AccountCredentials accounts = accountProvider.getAccounts(context);
          authId = accounts.getAuthToken();
          secureKey = accounts.getDeviceId();
        } catch (AccountLoadException e) {
          Logger.wtf("failed", e);
          return false;
        }
        // SQLCipher's native libraries have to be loaded before any database call.
        SQLiteDatabase.loadLibs(context);

        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "kevo");
        try {
            database = helper.getWritableDatabase(secureKey);
        } catch (Exception e) {
            Logger.wtf("cannot getWritableDatabase with secureKey", e);
            try {
                database = helper.getWritableDatabase(authId);
                // The rekey runs between BEGIN IMMEDIATE and COMMIT, with the new key quoted by
                // sqlEscapeString. If any of these statements throws, database can still hold the
                // handle opened with the auth token, and the next block closes it before deleting.
                database.rawExecSQL("BEGIN IMMEDIATE TRANSACTION;");
                database.rawExecSQL("PRAGMA rekey = " + DatabaseUtils.sqlEscapeString(String.valueOf(secureKey)) + ";");
                database.rawExecSQL("COMMIT;");
            } catch (Exception e1) {
                Logger.wtf("cannot get writableDatabse with authId: ", e1);
                try {
                    if (database != null) {
                        database.close();
                        database = null;
                    }
                    // Last resort: the old contents are lost and an empty database is created
                    // through the helper's onCreate.
                    helper.deleteDatabase();
                    database = helper.getWritableDatabase(secureKey);
                } catch (Exception e2) {
                    Logger.wtf("cannot new getWritableDatabsae: ", e2);
                    return false;
                }
            }
        }

      }

      // Reached after any successful open path, or when the database was already open.
      return true;
    }
  }

  /**
   * Returns the new row id, or -1 when the database is closed or the insert throws.
   */
  public long insert(String table, ContentValues values) {

    long ret = -1;


    if (database != null) {
      try {
        ret = database.insertWithOnConflict(table, "", values, 3);
      } catch (Exception e) {
        Logger.wtf("insertion failed: ", e);
        ret = -1;
      }
    }

    return ret;
  }

  /**
   * Returns the number of changed rows, or -1. The where text is used as given with no bind
   * arguments, so any values in it must already be escaped.
   */
  public long update(String table, ContentValues values, String where) {

    long ret = -1;


    if (database != null) {
      try {
        ret = database.update(table, values, where, null);
      } catch (Exception e) {
        Logger.wtf("error: ", e);
        ret = -1;
      }
    }

    return ret;
  }

  /**
   * Returns the number of deleted rows, or -1; the where text must already be escaped, as the
   * callers here do with sqlEscapeString.
   */
  public long delete(String table, String where) {

    long ret = -1;


    if (database != null) {
      try {
        ret = database.delete(table, where, null);
      } catch (Exception e) {
        Logger.wtf("cannot delete", e);
        ret = -1;
      }
    }

    return ret;
  }

  /**
   * Builds the select with SQLiteQueryBuilder and no ordering or grouping. The caller owns the
   * returned cursor and must close it; null means closed or failed.
   */
  public Cursor query(String table, String[] projection, String where) {

    if (database != null) {

      SQLiteQueryBuilder reader = new SQLiteQueryBuilder();
      reader.setTables(table);
      try {
        return reader.query(database, projection, where, null, null, null, null);
      } catch (Exception e) {
        Logger.wtf("cannot query", e);
      }
    }

    return null;
  }

  /**
   * Deletes the expired permissions one row at a time, with each id escaped into its own where
   * clause.
   */
  public void deleteExpiredPermissions() {

    for (String id : getExpiredPermissionIds()) {
      delete("permissions", "_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
    }

  }
}
