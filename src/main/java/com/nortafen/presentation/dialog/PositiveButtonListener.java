package com.nortafen.presentation.dialog;

import android.content.DialogInterface;

/**
 *
 *This class is responsible for receiving the presses that the user
 * makes with the corresponding alert button, and having the AlertButtonListener, which is located in
 * the fragment itself, react accordingly. This event is passed so that the activity or parent fragment
 * can implement the AlertButtonListener.
 */
class PositiveButtonListener implements DialogInterface.OnClickListener {
        final AlertDialogFragment fragment;

        PositiveButtonListener(AlertDialogFragment f) {
            this.fragment = f;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (fragment.listener != null) {
                // 1 identifies the positive button. The tag comes from getTag() and may be null.
                fragment.listener.onAlertButtonClick(1, fragment.getTag(), fragment.extraBundle);
            }
        }
    }
