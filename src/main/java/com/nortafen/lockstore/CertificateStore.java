/*
 * Reads and writes this device's lock keys and certificates in the per-account database that
 * DatabaseManager.getInstance returns for getAccount(), which subclasses supply. Three tables are
 * used. "locks" holds one Base64 shared secret per lock under _id. "devices" holds per-lock grant
 * rows matched on lock_id and grantee_device_id. "Certificates" holds this device's UUID and
 * certificates, and only its first row is read. The per-lock lookups call getDeviceId first to
 * build the grantee filter. Each read returns null when the database or the matching row is
 * missing, except loadKey, which throws when the lock has no row.
 */
package com.nortafen.lockstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.support.error.KeyNotFoundException;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.crypto.Crypto;
import com.nortafen.support.logging.Logger;

import java.util.UUID;

import lombok.SneakyThrows;

/**
 * Provides lock keys and device certificates from the local database.
 */
public abstract class CertificateStore implements SecureDevice {

    /**
     * Passed to DatabaseManager and LockManager on every call, and visible to subclasses.
     */
    protected Context context;

    public CertificateStore(Context context) {
        this.context = context;
    }

    @Override
    public void storeKey(UUID device, byte[] key) {
        // A null key is written as an empty string, which loadKey later reads back as null;
        // deleteKey relies on this to clear the secret of an unknown lock.
        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());

        ContentValues values = new ContentValues();
        if (key == null) {
            values.put("LockSharedSecret", "");

        } else {
            // NO_WRAP keeps the Base64 text on one line, so the stored value has no trailing
            // newline.
            values.put("LockSharedSecret", Base64.encodeToString(key, 0, key.length, Base64.NO_WRAP));
        }

        // Only an update is issued here, so nothing is inserted into locks;
        // NonceSigner.storeNonceHmac is where a locks row gets inserted. Without a database the
        // call does nothing.
        if (db != null) {
            db.update("locks", values, "_id='" + device.toString() + "'");
        }

    }

    @Override
    public byte[] readKey(UUID uuid) {
        byte[] key = null;

        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());
        if (db == null) {
            return null;
        }
        // Matches this device's grant row for the lock and returns the decoded certificate column
        // of the first match, the same value loadMacKey returns.
        String selection = "lock_id='" + uuid.toString() + "' AND grantee_device_id='" + getDeviceId().toString() + "'";
        String[] columns = new String[]{"lock_id", "grantee_device_id", "deviceDbuToken", "permission_id", "certificate"};
        Cursor c = db.query("devices", columns, selection);

        if (c != null) {
            if (c.moveToFirst()) {
                key = Base64.decode(c.getString(c.getColumnIndex("certificate")), Base64.DEFAULT);
            }

            c.close();
        }

        return key;
    }

    @Override
    @SneakyThrows
    public byte[] loadKey(UUID lockId) {
        byte[] key = null;
        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());

        Cursor c = null;
        if (db != null) {
            String selection = "_id='" + lockId.toString() + "'";
            String[] columns = new String[]{"_id", "LockSharedSecret"};
            c = db.query("locks", columns, selection);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                String key2 = c.getString(c.getColumnIndex("LockSharedSecret"));
                // An empty secret, such as the one written by storeKey(id, null), yields null
                // rather than an empty array.
                if (key2 != null && key2.length() > 0) {
                    key = Base64.decode(key2, Base64.DEFAULT);
                }
            } else {
                // The cursor is closed before throwing. Callers can tell "no row for this lock"
                // (exception) apart from "row without a secret" (null).
                c.close();
                throw new KeyNotFoundException();
            }

            c.close();
        }

        return key;
    }

    @Override
    public byte[] loadSecret(UUID lockId) {
        byte[] key = null;
        // Without a device UUID there is no grantee to filter on, so null is returned before the
        // database is opened.
        UUID deviceUUID = getDeviceId();
        if (deviceUUID == null) {
            return null;
        }
        String deviceId = deviceUUID.toString();

        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());
        if (db == null) {
            return null;
        }
        String selection = "lock_id='" + lockId.toString() + "' AND grantee_device_id='" + deviceId + "'";
        String[] columns = new String[]{"lock_id", "grantee_device_id", "deviceDbuToken"};
        Cursor c = db.query("devices", columns, selection);

        if (c != null) {
            if (c.moveToFirst()) {
                // Returns the stored token still encrypted; loadCounter decrypts the same column.
                String key2 = c.getString(c.getColumnIndex("deviceDbuToken"));
                key = Base64.decode(key2, Base64.DEFAULT);
            }

            c.close();
        }

        return key;
    }

    @Override
    public UUID getDeviceId() {
        // The Certificates table is read without a filter, so only its first row's UUID counts.
        // Malformed text makes UUID.fromString throw IllegalArgumentException.
        UUID deviceUUID = null;
        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());
        Cursor c = null;
        if (db != null) {
            c = db.query("Certificates", new String[]{"UUID"}, null);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                String id = c.getString(c.getColumnIndex("UUID"));
                deviceUUID = UUID.fromString(id);
            }

            c.close();
        }

        return deviceUUID;
    }

    @Override
    public byte[] loadPublicKey(UUID lockId) {
        byte[] key = null;
        UUID deviceUUID = getDeviceId();
        if (deviceUUID == null) {
            return null;
        }
        String deviceId = deviceUUID.toString();

        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());
        if (db == null) {
            return null;
        }
        String selection = "lock_id='" + lockId.toString() + "' AND grantee_device_id='" + deviceId + "'";
        // Same lookup as loadSecret, but the decoded deviceVerificationToken column is returned.
        String[] columns = new String[]{"lock_id", "grantee_device_id", "deviceVerificationToken"};
        Cursor c = db.query("devices", columns, selection);

        if (c != null) {
            if (c.moveToFirst()) {
                String key2 = c.getString(c.getColumnIndex("deviceVerificationToken"));
                key = Base64.decode(key2, Base64.DEFAULT);
            }
            c.close();
        }

        return key;
    }

    @Override
    public byte[] loadCounter(UUID lockId) {
        byte[] ret = null;
        UUID userID = getDeviceId();
        if (userID == null) {
            return null;
        }
        byte[] dbuToken = null;

        Cursor c = null;
        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());
        if (db != null) {
            String selection = "lock_id='" + lockId.toString() + "' AND grantee_device_id='" + userID.toString() + "'";
            c = db.query("devices", new String[]{"deviceDbuToken"}, selection);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                dbuToken = Base64.decode(c.getString(c.getColumnIndex("deviceDbuToken")), Base64.DEFAULT);
            }
            c.close();

            // Decryption runs only when a grant row was found. The AES key is the Curve25519
            // shared secret of getPublicKey() and this device's private certificate. The result
            // stays null when either the grant row or the Certificates row is missing.
            if (dbuToken != null) {
                // use this device private key to decrypt the dbu token stored
                Cursor cert = db.query("certificates", new String[]{"PrivateCertificate"}, null);
                if (cert != null) {
                    if (cert.moveToFirst()) {
                        // Take our private key out of the devices database
                        String data = cert.getString(cert.getColumnIndex("PrivateCertificate"));
                        byte[] privCertData = Base64.decode(data, Base64.DEFAULT);

                        byte[] sharedSecret = Crypto.createCurve25519SharedSecret(getPublicKey(), privCertData);

                        ret = Crypto.decryptAes(dbuToken, sharedSecret);
                    }
                    cert.close();
                }
            }
        }

        return ret;
    }

    @Override
    public byte[] getCertificate() {
        byte[] ret = null;

        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());

        Cursor c = null;
        if (db != null) {
            c = db.query("Certificates",
                    new String[]{"PrivateCertificate", "SignedPublicCertificate"}, null);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                // Both certificate columns are selected, but only the signed public one is decoded
                // and returned.
                ret = Base64.decode(c.getString(c.getColumnIndex("SignedPublicCertificate")), Base64.DEFAULT);
            }

            c.close();
        }

        return ret;
    }

    /**
     * Get the device certificate of this device for the given lock.
     *
     * @param lockId Lock device UUID to key.
     * @return the stored device certificate, or null
     */
    @Override
    public byte[] loadMacKey(UUID lockId) {
        byte[] ret = null;
        UUID userID = getDeviceId();
        if (userID == null) {
            // A missing device identity and a missing grant row are logged with the same message,
            // and both return null.
            Logger.error("Something went wrong getting the device certificate!");
            return null;
        }

        Cursor c = null;
        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());
        if (db != null) {
            String selection = "lock_id='" + lockId.toString() + "' AND grantee_device_id='" + userID.toString() + "'";
            String[] columns = new String[]{"lock_id", "grantee_device_id", "certificate"};
            c = db.query("devices", columns, selection);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                ret = Base64.decode(c.getString(c.getColumnIndex("certificate")), Base64.DEFAULT);
            } else {
                Logger.error("Something went wrong getting the device certificate!");
            }
            c.close();
        }

        return ret;
    }

    /**
     * Returns the private certificate of this device.
     */
    @Override
    public byte[] getRandomSeed() {
        byte[] ret = null;
        DatabaseManager db = DatabaseManager.getInstance(context, getAccount());
        if (db == null) {
            return null;
        }
        Cursor c = db.query("Certificates",
                new String[]{"PrivateCertificate", "SignedPublicCertificate"}, null);

        if (c != null) {
            if (c.moveToFirst()) {
                // These private bytes are the same ones used in the Curve25519 agreement in
                // loadCounter and NonceSigner.
                ret = Base64.decode(c.getString(c.getColumnIndex("PrivateCertificate")), Base64.DEFAULT);
            }
            c.close();
        }

        return ret;
    }

    @Override
    public String getDeviceName(UUID lockUUID) {
        String name = null;

        LockManager lm = LockManager.getInstance(context, getAccount());
        // The lock is looked up by its UUID string, and the permission is then picked by the
        // account's client id.
        Lock2 lock = lm.findLock(lockUUID.toString());

        String userName = null;
        try {
            userName = getAccount().getAccounts(context).getClientId();
        } catch (AccountLoadException e) {
            // If the account cannot be loaded, userName stays null and is still passed to
            // getPermission.
            e.printStackTrace();
        }
        // Returns null for an unknown lock or when no permission matches.
        if (lock != null) {
            Permission2 permission = lock.getPermission(userName);
            if (permission != null) {
                name = permission.getId(); // the lock protocol sends the challenge under this permission's id
            }
        }
        return name;
    }

    /**
     * Every database and LockManager lookup in this class calls this, so it must return a usable
     * AccountSource whenever those methods run.
     */
    protected abstract AccountSource getAccount();

    /**
     * Syncs the lock if it is known, otherwise clears its stored shared secret.
     */
    @Override
    public void deleteKey(UUID lockUUID) {
        LockManager lockManager = LockManager.getInstance(context, getAccount());
        Lock2 lock = lockManager.findLock(lockUUID.toString());
        if (lock != null) {
            lock.sync(context, getAccount());
        } else {
            // Writes an empty secret. Provided the locks row exists, a later loadKey then returns
            // null instead of the old key.
            storeKey(lockUUID, null);
        }
    }
}
