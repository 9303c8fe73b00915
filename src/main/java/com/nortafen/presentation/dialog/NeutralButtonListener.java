/*
 * Forwards a click on the dialog's neutral button to the owning AlertDialogFragment's listener as
 * button code 0, with the fragment's tag and extra bundle.
 */
package com.nortafen.presentation.dialog;

import android.content.DialogInterface;

class NeutralButtonListener implements android.content.DialogInterface.OnClickListener {
        final AlertDialogFragment fragment;

        NeutralButtonListener(AlertDialogFragment f) {
            this.fragment = f;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // listener is null after onDetach(), so such clicks are dropped.
            if (fragment.listener != null) {
                fragment.listener.onAlertButtonClick(0, fragment.getTag(), fragment.extraBundle);
            }
        }
    }
