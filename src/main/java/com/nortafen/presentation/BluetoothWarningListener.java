/*
 * Callbacks for the host of BluetoothWarningDialogFragment, one per button, each given the dialog.
 */
package com.nortafen.presentation;

import android.support.v4.app.DialogFragment;

public interface BluetoothWarningListener {
    void onBluetoothWarningPositiveClick(DialogFragment dialog);
    void onBluetoothWarningNegativeClick(DialogFragment dialog);
}
