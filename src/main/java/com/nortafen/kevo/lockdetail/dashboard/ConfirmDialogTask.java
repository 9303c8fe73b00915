/*
 * Builds and shows an alert dialog as a Runnable, so it can be posted to the main thread where
 * Android dialogs must be created. The title, message and dismiss callback are fixed when the task
 * is constructed.
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class ConfirmDialogTask implements Runnable {

    final LockDashboard dashboard;

    final Activity activity;

    final String title;

    final String message;

    final DialogInterface.OnDismissListener listener;

    ConfirmDialogTask(LockDashboard dashboard, final Activity activity,
                      final String title, final String message,
                      DialogInterface.OnDismissListener listener) {
        this.dashboard = dashboard;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The OK button has no click listener, so tapping it only dismisses the dialog, which then
        // fires any dismiss listener attached below.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(2130837588)
                .setPositiveButton(android.R.string.ok, null)
                .create();

        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }

        dialog.show();
    }
}
