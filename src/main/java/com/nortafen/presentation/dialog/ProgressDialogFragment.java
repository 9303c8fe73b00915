package com.nortafen.presentation.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Shows a ProgressDialog and notifies a DismissCallback when the dialog is dismissed.
 */

public class ProgressDialogFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * This is not saved in the state bundle. After the fragment is recreated it stays null until
     * setDismissListener is called again.
     */
    DismissCallback dismissListener;

    public void setDismissListener(DismissCallback callback) {
        dismissListener = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loadState(savedInstanceState);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Touching outside follows the same flag as back-key cancelling, so one flag controls both
        // ways of cancelling.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(new ProgressDismissListener(this));
        return dialog;
    }

    /**
     * Consumes the back key while the dialog is not cancelable.
     * @param dialog OS defined dialog interface
     *
     * @param keyCode a constant value provided in android.view.KeyEvent and displays key events
     * @param event KeyEvent object that can give the dispatch for this KeyEvent
     *
     * @return true if the back key was consumed
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets the dialog handle the back key itself. When cancelable is false,
        // back is consumed and the dialog stays open.
        return keyCode == KeyEvent.KEYCODE_BACK && !cancelable;
    }
}
