/*
 * Reads the lock options that ServiceLauncher.startScan puts in an Intent: a lock UUID string and
 * a wait-for-new-data flag. Without a bundle or a UUID the result is unlocked with the flag false.
 */
package com.nortafen.support.bluetooth.service;

import android.os.Bundle;

import java.util.UUID;

class LockExtras {
    private boolean waitForNewData;
    private boolean hasLock = false;
    private UUID lockUuid;

    private LockExtras() {}

    public static LockExtras fromBundle(Bundle extras) {
        LockExtras lockExtras = new LockExtras();
        if(extras != null) {
            String uuidStr = extras.getString("com.nortafen.support.bluetooth.service.key.LOCK_UUID", null);

            if(uuidStr != null) {
                // UUID.fromString throws IllegalArgumentException on a malformed string; the flag
                // is read only when a UUID is present.
                lockExtras.lockUuid = UUID.fromString(uuidStr);
                lockExtras.waitForNewData = extras.getBoolean("com.nortafen.support.bluetooth.service.key.WAIT_FOR_NEW_DATA", false);
                lockExtras.hasLock = true;
            }
        }

        return lockExtras;
    }

    UUID getLockUuid() { return lockUuid; }
    boolean shouldWaitForNewData() { return waitForNewData; }
    boolean isLocked() { return hasLock; }
}
