/*
 * Dialog button handler that reports an accepted confirmation by passing true to the callback,
 * ignoring which button index arrives.
 */
package com.nortafen.kevo.view;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmCallback callback;

    ConfirmClickListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onResult(true);
    }
}
