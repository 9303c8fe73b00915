package com.nortafen.presentation.compatibility;

import android.content.DialogInterface;

/**
 * Finishes the dialog's activity on dismiss when the dialog was created to do so.
 */
class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final CompatibilityWarningDialog dialog;

    FinishOnDismissListener(CompatibilityWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Read at dismiss time, not at creation, so a later change to finishOnDismiss takes
        // effect.
        if(this.dialog.finishOnDismiss){
            this.dialog.getActivity().finish();
        }
    }
}
