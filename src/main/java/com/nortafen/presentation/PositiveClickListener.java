/*
 * Forwards the OK button of BluetoothWarningDialogFragment to the fragment's listener, which is
 * set in onAttach before any click; which is ignored.
 */
package com.nortafen.presentation;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final BluetoothWarningDialogFragment dialogFragment;

    PositiveClickListener(BluetoothWarningDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogFragment.listener.onBluetoothWarningPositiveClick(dialogFragment);
    }
}
