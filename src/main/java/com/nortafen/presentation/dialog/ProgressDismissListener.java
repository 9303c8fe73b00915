/*
 * Runs the owning fragment's DismissCallback when its ProgressDialog is dismissed, reading the
 * callback only at dismiss time.
 */
package com.nortafen.presentation.dialog;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
        final ProgressDialogFragment fragment;

        ProgressDismissListener(ProgressDialogFragment f) {
            this.fragment = f;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // With no callback set, a dismissal is silently ignored.
            if (fragment.dismissListener != null) {
                fragment.dismissListener.onDismissed();
            }
        }
    }
