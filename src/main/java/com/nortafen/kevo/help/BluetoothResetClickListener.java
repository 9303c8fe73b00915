/*
 * Handles the confirm button of the Bluetooth reset dialog. It shows a progress dialog the user
 * cannot cancel and turns the adapter off. It then schedules a BluetoothEnableTask that asks the
 * adapter to turn back on until it reports enabled, and that task then closes the progress dialog.
 */
package com.nortafen.kevo.help;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

import java.util.Timer;

class BluetoothResetClickListener implements DialogInterface.OnClickListener {

    final HelpPreferenceFragment fragment;

    final BluetoothAdapter adapter;
    final Activity activity;
    final String title;

    BluetoothResetClickListener(HelpPreferenceFragment fragment, BluetoothAdapter adapter, Activity activity, String title) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getDefaultAdapter returns null on hardware without Bluetooth, and in that case the click
        // does nothing.
        if (adapter != null) {

            ProgressDialog pd = new ProgressDialog(activity);
            pd.setTitle(title);
            pd.setMessage("Please wait a moment...");
            pd.setIndeterminate(true);
            // Because the dialog cannot be cancelled, only the timer task can close it.
            pd.setCancelable(false);
            pd.show();

            adapter.disable();

            final BluetoothEnableTask task = new BluetoothEnableTask(this, pd);
            Timer timer = new Timer();
            // First check after 4000 ms, then every 2000 ms; the task cancels itself once the
            // adapter is enabled.
            timer.schedule(task, 4000, 2000);
        }
    }

}
