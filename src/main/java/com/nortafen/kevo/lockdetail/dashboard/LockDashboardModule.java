/*
 * Supplies the dashboard's lock, looked up by its id through the LockManager, and a Bluetooth
 * controller whose state is reset before it is handed out.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import com.nortafen.kevo.bluetooth.BluetoothLockController;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;

public final class LockDashboardModule {

    public final Lock2 provideLock(LockManager lockManager, String lockId) {
        return lockManager.findLock(lockId);
    }

    public final BluetoothLockController provideBluetoothWorker(BluetoothLockController worker) {
        worker.resetState();
        return worker;
    }
}
