package com.nortafen.kevo.help;

import android.app.ProgressDialog;

import java.util.TimerTask;

/**
 * Keeps asking the adapter to turn on until it reports enabled, then closes the progress dialog.
 */
class BluetoothEnableTask extends TimerTask {

    final BluetoothResetClickListener owner;

    final ProgressDialog dialog;

    BluetoothEnableTask(final BluetoothResetClickListener owner, final ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // enable() is called again on each tick until the adapter reports on.
        if (!owner.adapter.isEnabled()) {
            owner.adapter.enable();
        } else {
            dialog.dismiss();
            // Cancelling stops later runs; if the adapter never turns on, the task keeps running.
            cancel();
        }
    }
}
