/*
 * Closes the out-of-date locks alert when its button is pressed by dismissing the DialogInterface
 * passed to onClick.
 */
package com.nortafen.kevo.locklist;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final OutOfDateDialogTask dialog;

    DismissClickListener(OutOfDateDialogTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
