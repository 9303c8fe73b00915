/*
 * Runnable posted to the UI thread that builds an alert with the given title and message and an OK
 * button that simply closes it. The dialog is stored in the handler's statusDialog before it is
 * shown, so later showLockStatusDialog calls can see that it is visible.
 */
package com.nortafen.kevo.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

class LockStatusDialogRunnable implements Runnable {
    final LockCommandHandler handler;
    final Activity activity;
    final String title;
    final String message;

    LockStatusDialogRunnable(LockCommandHandler handler, Activity activity, String title, String message) {
        this.handler = handler;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // Stored on the handler before show(), so the check in showLockStatusDialog sees it.
        handler.statusDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        handler.statusDialog.show();
    }
}
