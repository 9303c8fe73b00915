package com.nortafen.presentation.dialog;

import android.content.DialogInterface;

/**
 *This class is responsible for receiving the presses that the user
 * makes with the corresponding alert button, and having the AlertButtonListener, which is located in
 * the fragment itself, react accordingly. This event is passed so that the activity or parent fragment
 * can implement the AlertButtonListener.
 */
class NegativeButtonListener implements DialogInterface.OnClickListener {
        final AlertDialogFragment fragment;

        NegativeButtonListener(AlertDialogFragment f) {
            this.fragment = f;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (fragment.listener != null) {
                // -1 identifies the negative button. It is sent only if negativeText was
                // non-empty, since otherwise the button is never added.
                fragment.listener.onAlertButtonClick(-1, fragment.getTag(), fragment.extraBundle);
            }
        }
    }
