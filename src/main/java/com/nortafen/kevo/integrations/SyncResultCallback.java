/*
 * Reconciles the data items on the wearable with the local certificates and permissions. It
 * records the last path segment of each permission item and device item found on the wearable. It
 * then pushes the local certificates and, when wear is enabled, the qualifying permissions,
 * crossing each pushed id off its set. Ids still left were not pushed, so they are deleted, and a
 * local broadcast then reports that the sync finished.
 */
package com.nortafen.kevo.integrations;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.lockstore.Certificate;
import com.nortafen.lockstore.CertificateManager;
import com.nortafen.lockstore.DatabaseManager;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sqlcipher.Cursor;

/**
 * Handles retrieving permission and certificate information from the remote device and
 * syncing it with the local certificates and permissions.
 */
class SyncResultCallback implements ResultCallback<DataItemBuffer> {

    /**
     * Ids of the permission items seen on the wearable; after the push pass it holds only the ones
     * to delete.
     */
    final Set permissionIds;
    /**
     * Ids of the device items seen on the wearable, pruned the same way against the local
     * certificates.
     */
    final Set userIds;
    final StatusSyncTask task;

    SyncResultCallback(StatusSyncTask task, Set permissionIds, Set userIds) {
        this.task = task;
        this.permissionIds = permissionIds;
        this.userIds = userIds;
    }

    public void onResult(DataItemBuffer dataItems) {

        for (DataItem item : com.google.android.gms.common.data.FreezableUtils.freezeIterable(dataItems)) {
            Uri uri = item.getUri();
            // Matching uses contains on the whole URI string, and the id is the last path segment;
            // for example a URI ending in /kevo/permissions/abc gives the id abc.
            if (uri.toString().contains(WearSyncManager.PERMISSION_ITEM_KEY)) {
                List<String> path = uri.getPathSegments();
                String id = path.get(path.size() - 1);
                this.permissionIds.add(id);
            } else if (uri.toString().contains(WearSyncManager.DEVICE_ITEM_KEY)) {
                List<String> path = uri.getPathSegments();
                String id = path.get(path.size() - 1);
                userIds.add(id);
            }
        }
        // The buffer is released once iteration is done; the frozen copies iterated above do not
        // depend on it.
        dataItems.release();

        // sync all the certificates no matter what.
        Collection<Certificate> certificates =
                CertificateManager.getInstance(
                        task.wearManager.context,
                        new AccountProvider()).getCertificates();

        // Certificates are pushed even when wear is disabled, so device items that match a local
        // certificate are never deleted here.
        for (Certificate certificate : certificates) {
            String deviceCert = certificate.getDeviceType();
            String deviceId = certificate.getUuid();
            String deviceName = certificate.getDeviceName();
            long deviceValidTo = certificate.getValidTo();

            //push the certificate to the wearable
            WearSyncManager.pushDevice(
                    task.wearManager.client,
                    deviceId,
                    deviceName,
                    deviceValidTo,
                    deviceCert);

            //remove the certificate id from the set
            userIds.remove(deviceId);
        }

        // sync user permissions if enabled
        if(task.wearManager.wearEnabled) {
            //get all the permissions we have
            DatabaseManager db = DatabaseManager.getInstance(
                    task.wearManager.context,
                    new AccountProvider());
            // When wear is disabled or the database is missing, no permission is pushed, so every
            // permission id gathered from the wearable is deleted below.
            if (db != null) {
                // If the account cannot be loaded, the exception is swallowed, and the deletes and
                // the broadcast still run with the sets as they stand.
                try {
                    // The account's client id is used both to find this user's permission on each
                    // lock and to skip rows whose grantee is this user.
                    String userId = KevoAccountManager.getAccount(task.wearManager.context).getClientId();

                    HashSet<String> adminLocks = new HashSet<>();
                    Collection<Lock2> locks =
                            LockManager.getInstance(
                                    task.wearManager.context,
                                    new AccountProvider()).getLocks();
                    // Collects the ids of locks where this user's permission type is Admin or
                    // Owner, compared without case.
                    for (Lock2 lock : locks) {
                        lock.getBoltState();
                        Permission2 permission = lock.getPermission(userId);
                        if (permission != null) {
                            String permissionType = permission.getType();
                            if ("Admin".equalsIgnoreCase(permissionType) || "Owner".equalsIgnoreCase(permissionType)) {
                                adminLocks.add(permission.getLockId());
                            }
                        }
                    }

                    //get the stored permissions
                    Cursor cursor = db.query("Devices", (String[]) null, (String) null);
                    // Rows are read by absolute position from 0 to getCount minus 1; a null cursor
                    // skips the permission push entirely.
                    if (cursor != null) {
                        for (int i = 0; i < cursor.getCount(); i++) {
                            cursor.moveToPosition(i);
                            String deviceId = cursor.getString(cursor.getColumnIndex("grantee_device_id"));
                            String lockId = cursor.getString(cursor.getColumnIndex("lock_id"));
                            String status = cursor.getString(cursor.getColumnIndex("status"));
                            // A row is pushed only when its grantee differs from the user
                            // (ignoring case) and its lock is in adminLocks; for example another
                            // device's row on an Owner lock is pushed, while the user's own row is
                            // not.
                            if (userId.equalsIgnoreCase(deviceId)) {
                                //do nothing, we don't want ourselves
                            } else if (!adminLocks.contains(lockId)) {
                                //do nothing, we want permissions for others towards locks we own
                            } else {
                                // Each pushed permission id is removed from permissionIds so that
                                // it survives the delete pass.
                                String permissionId = cursor.getString(cursor.getColumnIndex("permission_id"));
                                String lockCertificate = cursor.getString(cursor.getColumnIndex("certificate"));
                                String localToken = cursor.getString(cursor.getColumnIndex("deviceVerificationToken"));
                                String remoteToken = cursor.getString(cursor.getColumnIndex("deviceDbuToken"));
                                String lockName = cursor.getString(cursor.getColumnIndex("name"));

                                //push the permission to the wearable
                                WearSyncManager.pushPermission(
                                        task.wearManager.client,
                                        permissionId,
                                        lockId,
                                        deviceId,
                                        lockName,
                                        lockCertificate,
                                        localToken,
                                        remoteToken);

                                //remove the permission id from the set
                                this.permissionIds.remove(permissionId);
                            }
                        }
                        cursor.close();
                    }
                } catch (AccountLoadException e) {
                    // ignore
                }
            }
        }

        //delete any remaining permissions on the wearable
        for (String permissionId : (Set<String>) this.permissionIds) {
            // Like the pushes, a delete does nothing when the client is not connected at that
            // moment.
            WearSyncManager.deletePermission(task.wearManager.client, permissionId);
        }

        //delete any remaining devices on the wearable
        for (String userId : (Set<String>)this.userIds) {
            WearSyncManager.deleteUser(task.wearManager.client, userId);
        }

        //notify listeners in the app that the sync has finished
        LocalBroadcastManager.getInstance(task.wearManager.context).sendBroadcast(new Intent("com.nortafen.wear.SYNC_FINISH_BROADCAST"));
    }
}
