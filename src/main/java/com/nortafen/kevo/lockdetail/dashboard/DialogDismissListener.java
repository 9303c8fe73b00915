/*
 * When the status dialog closes, restarts the dashboard's Bluetooth worker if one exists and
 * clears initialized, which lets LockUpdateHandler show the dialog again on a later tick.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final LockUpdateHandler handler;

    DialogDismissListener(LockUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (handler.dashboard.bluetoothWorker != null) {
            handler.dashboard.bluetoothWorker.restart();
        }

        handler.dashboard.initialized = false;
    }
}
