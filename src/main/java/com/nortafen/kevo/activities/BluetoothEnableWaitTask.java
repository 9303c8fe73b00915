/*
 * Timer task that polls the Bluetooth adapter while a progress dialog is shown, asking it to
 * enable on each tick until it reports enabled, then dismisses the dialog and resumes
 * SplashActivity routing.
 */
package com.nortafen.kevo.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;

import java.util.TimerTask;

class BluetoothEnableWaitTask extends TimerTask
{

    final ProgressDialog dialog;
    final BluetoothAdapter adapter;
    final SplashActivity activity;

    BluetoothEnableWaitTask(SplashActivity activity, BluetoothAdapter adapter, ProgressDialog dialog)
    {
        this.activity = activity;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The enable request repeats on every tick until isEnabled turns true; only that branch
        // calls cancel and stops the task.
        if (!adapter.isEnabled()) {
            adapter.enable();
        } else {
            dialog.dismiss();
            SplashActivity.setShouldExitOnNextRoute(false);
            activity.handleRouting();
            cancel();
        }
    }
}
