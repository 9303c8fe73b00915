/*
 * Dialog button handler that reports a declined confirmation by passing false to the callback,
 * ignoring which button index arrives.
 */
package com.nortafen.kevo.view;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final ConfirmCallback callback;

    CancelClickListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onResult(false);
    }
}
