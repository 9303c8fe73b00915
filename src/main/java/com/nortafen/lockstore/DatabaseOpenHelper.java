/*
 * Creates and migrates the schema of the encrypted database through SQLCipher's SQLiteOpenHelper,
 * and can delete the database file. A new file runs onCreate, which builds every table at the
 * current version in one pass. An older file runs onUpgrade, which applies each step above its
 * stored version in order, so a file several versions behind is brought forward step by step. A
 * new column or table therefore has to be added in both places, with a new version step. A column
 * probe supports one migration, and deleteDatabase is used when the file must be thrown away.
 */
package com.nortafen.lockstore;

import android.content.Context;

import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.support.logging.Logger;

import java.io.File;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

class DatabaseOpenHelper extends SQLiteOpenHelper {

  // Database version. When you change the database, this number must be incremented.
  //
  // 3 - lock features
  // 4 - recreated the users table
  // 5 - added start and end fields to the permission table
  // 6 - added bolt state and bolt state time to the lock table
  // 7 - adding user features
  // 8 - adding a device name to the certificate
  // 9 - add hardware type for locks and device type for certs
  // 10 - add device type in certificate if not exist
  // 11 - add upgrade version to lock table
  private static final int DATABASE_VERSION = 11;

  /**
   * Application context, used for the database path and for cancelling network requests during
   * upgrades.
   */
  Context context = null;

  /**
   * Database name, used to find the file in deleteDatabase.
   */
  private String name = null;

  DatabaseOpenHelper(Context context, String name) {
    super(context, name, null, DATABASE_VERSION);

    this.context = context.getApplicationContext();

    this.name = name;
  }

  /**
   * Detects a column by reading the column names of a zero-row select. Any error, including a
   * missing table, counts as the column being absent.
   */
  private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
    Cursor cursor = null;
    try {
      StringBuilder query = new StringBuilder();
      // query 0 rows, just to get the columns projection
      query.append("SELECT * FROM ").append(tableName).append(" LIMIT 0");
      cursor = db.rawQuery(query.toString(), null);
      return cursor.getColumnIndex(columnName) != -1;
    } catch (Exception Exp) {
      Logger.wtf("error: ", Exp);
      return false;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public boolean deleteDatabase() {
    Logger.verbose("Deleting database.");
    // Removes only the file at the database path. Returns false both when the file does not exist
    // and when deleting it fails.
    File databaseFile = new File(context.getDatabasePath(name).getPath());

    // Makes sure no database file is left locally in the application directory
    boolean success = (databaseFile.exists() && databaseFile.delete());

    return success;
  }

  /**
   * Every statement uses IF NOT EXISTS, so running this on a partly built file only adds the
   * tables that are missing.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    try {
      if (db != null) {

        // Certificates has no primary key, so several rows can share a UUID. DeviceName, Expiry
        // and DeviceType match the version 8 and 9 steps.
        db.execSQL("CREATE TABLE IF NOT EXISTS Certificates (PrivateKey TEXT, PublicKey TEXT, PrivateSigningKey TEXT, PublicSigningKey TEXT, PrivateCertificate TEXT, PublicCertificate TEXT, SignedPublicCertificate TEXT, UUID TEXT, DeviceName TEXT, Expiry TEXT, DeviceType TEXT)");

        // Locks already holds every column added through version 11, including boltState,
        // boltStateTime, hardwareType and upgradeVersion. Key counts are stored as text with a
        // default of '0'.
        db.execSQL("CREATE TABLE IF NOT EXISTS Locks (" +
                "_id TEXT NOT NULL PRIMARY KEY, " +
                "name TEXT, " +
                "description TEXT, " +
                "LockSharedSecret TEXT, " +
                "activePermissions NUMERIC, " +
                "pendingPermissions NUMERIC, " +
                "rejectedPermissions NUMERIC, " +
                "revokedPermissions NUMERIC, " +
                "HardwareCertificate TEXT, " +
                "brand TEXT, " +
                "firmwareVersion TEXT, " +
                "upgradeVersion TEXT, " +
                "Latitude TEXT, " +
                "Longitude TEXT, " +
                "Timezone TEXT, " +
                "upgradeStatus TEXT, " +
                "NinePlusOne TEXT DEFAULT 'NO', " +
                "availableKeyCount TEXT DEFAULT '0', " +
                "totalKeyCount TEXT DEFAULT '0', " +
                "maxKeyCount TEXT DEFAULT '0', " +
                "remainingKeyCount TEXT DEFAULT '0', " +
                "boltState TEXT, " +
                "boltStateTime TEXT, " +
                "hardwareType NUMERIC DEFAULT 0)");

        // Includes start and end, which the version 5 step adds to older files.
        db.execSQL("CREATE TABLE IF NOT EXISTS Permissions (" +
                "_id TEXT NOT NULL PRIMARY KEY, " +
                "lock_id TEXT, " +
                "name TEXT, " +
                "message TEXT, " +
                "certificate TEXT, " +
                "grantee_id TEXT, " +
                "grantee_firstname TEXT, " +
                "grantee_lastname TEXT, " +
                "grantee_username TEXT, " +
                "grantor_id TEXT, " +
                "grantor_firstname TEXT, " +
                "grantor_lastname TEXT, " +
                "grantor_username TEXT, " +
                "status TEXT, " +
                "type TEXT, " +
                "validFrom TEXT, " +
                "validTo TEXT, " +
                "start TEXT, " +
                "end TEXT, " +
                "expiry TEXT, " +
                "upgradeStatus TEXT" +
                ")");

        // One row per permission_id; name matches the column added in the version 8 step.
        db.execSQL("CREATE TABLE IF NOT EXISTS Devices (" +
                "permission_id TEXT NOT NULL PRIMARY KEY, " +
                "lock_id TEXT, " +
                "deviceDbuToken TEXT, " +
                "deviceVerificationToken TEXT, " +
                "grantee_device_id TEXT, " +
                "grantor_user_id TEXT, " +
                "certificate TEXT, " +
                "status TEXT, " +
                "type TEXT, " +
                "name TEXT" +
                ")");

        // One profile row per UserID; no migration step changes this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS Profile (" +
                "UserID TEXT NOT NULL PRIMARY KEY, " +
                "ClientID TEXT, " +
                "AuthID TEXT, " +
                "Username TEXT, " +
                "FirstName TEXT, " +
                "LastName TEXT, " +
                "PhoneNumber TEXT, " +
                "SharedSecret TEXT, " +
                "Created TEXT, " +
                "Expires TEXT, " +
                "Verified NUMERIC, " +
                "BirthYear TEXT, " +
                "Gender TEXT" +
                ")");

        // Same definition that the version 4 step recreates.
        db.execSQL("CREATE TABLE IF NOT EXISTS Users (" +
            "_id TEXT NOT NULL PRIMARY KEY, " +
            "Username TEXT, " +
            "FirstName TEXT, " +
            "LastName TEXT" +
            ")");

        // LockFeatures and UserFeatures have the same layout and no primary key, so duplicate
        // feature rows can exist for one lock or user.
        db.execSQL("CREATE TABLE IF NOT EXISTS LockFeatures (" +
                "lock_id TEXT NOT NULL, " +
                "feature NUMERIC NOT NULL DEFAULT '0', " +
                "available TEXT NOT NULL DEFAULT 'NO', " +
                "requiredVersion TEXT DEFAULT '0.0.1', " +
                "reason NUMERIC NOT NULL DEFAULT '0'" +
                ")");

        db.execSQL("CREATE TABLE IF NOT EXISTS UserFeatures (" +
            "user_id TEXT NOT NULL, " +
            "feature NUMERIC NOT NULL DEFAULT '0', " +
            "available TEXT NOT NULL DEFAULT 'NO', " +
            "requiredVersion TEXT DEFAULT '0.0.1', " +
            "reason NUMERIC NOT NULL DEFAULT '0'" +
            ")");

      }

    } catch (Exception e) {
      // Errors are logged and swallowed, so the open goes on as if creation had worked.
      Logger.wtf("failed to create database", e);
    }
  }

  /**
   * Each step is a separate if, not an else-if. An upgrade from version 2 runs every block from 3
   * to 11 in order. Exceptions are not caught here and go back to getWritableDatabase, where
   * DatabaseManager handles them like a failed open.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    // Version 3: feature table for locks.
    if (oldVersion < 3) {
      db.execSQL("CREATE TABLE IF NOT EXISTS LockFeatures (" +
              "lock_id TEXT NOT NULL, " +
              "feature NUMERIC NOT NULL DEFAULT '0', " +
              "available TEXT NOT NULL DEFAULT 'NO', " +
              "requiredVersion TEXT DEFAULT '0.0.1', " +
              "reason NUMERIC NOT NULL DEFAULT '0'" +
              ")");
    }

    // Version 4 drops Users together with its rows and recreates it.
    if (oldVersion < 4) {
      db.execSQL("DROP TABLE Users");
      db.execSQL("CREATE TABLE IF NOT EXISTS Users (" +
              "_id TEXT NOT NULL PRIMARY KEY, " +
              "Username TEXT, " +
              "FirstName TEXT, " +
              "LastName TEXT" +
              ")");
    }

    // Version 5 adds start and end to permissions, then cancels all pending network requests.
    if (oldVersion < 5) {
      db.execSQL("ALTER TABLE Permissions ADD start TEXT");
      db.execSQL("ALTER TABLE Permissions ADD end TEXT");

      NetworkService.cancelAllRequests(context);
    }

    // Version 6 adds the bolt state columns to Locks and cancels pending network requests again.
    if (oldVersion < 6) {
      db.execSQL("ALTER TABLE Locks ADD boltState TEXT");
      db.execSQL("ALTER TABLE Locks ADD boltStateTime TEXT");
      NetworkService.cancelAllRequests(context);
    }

    // Version 7: feature table for users.
    if (oldVersion <7) {
      db.execSQL("CREATE TABLE IF NOT EXISTS UserFeatures (" +
              "user_id TEXT NOT NULL, " +
              "feature NUMERIC NOT NULL DEFAULT '0', " +
              "available TEXT NOT NULL DEFAULT 'NO', " +
              "requiredVersion TEXT DEFAULT '0.0.1', " +
              "reason NUMERIC NOT NULL DEFAULT '0'" +
              ")");
    }

    // Version 8 adds DeviceName and Expiry to certificates and name to devices.
    if (oldVersion <8) {
      db.execSQL("ALTER TABLE Certificates ADD DeviceName TEXT");
      db.execSQL("ALTER TABLE Certificates ADD Expiry TEXT");
      db.execSQL("ALTER TABLE Devices ADD name TEXT");
    }

    // Version 9 adds DeviceType without checking whether it already exists.
    if (oldVersion < 9) {
      db.execSQL("ALTER TABLE Locks ADD hardwareType NUMERIC DEFAULT 0");
      db.execSQL("ALTER TABLE Certificates ADD DeviceType TEXT");
    }

    // Adds DeviceType only if the probe finds it missing. From version 9 the column should be
    // there and the step is skipped; from version 8 or lower the version 9 step has just added it,
    // so the probe finds it and skips too.
    if (oldVersion < 10 && ! columnExists(db, "Certificates", "DeviceType")) {
      db.execSQL("ALTER TABLE Certificates ADD DeviceType TEXT");
    }

    // Version 11 adds upgradeVersion, matching the onCreate definition of Locks.
    if (oldVersion < 11) {
      db.execSQL("ALTER TABLE Locks ADD upgradeVersion TEXT");
    }

  }
}
