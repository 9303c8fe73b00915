/*
 * Shows a non-cancelable alert about Bluetooth whose OK and Cancel buttons report to a
 * BluetoothWarningListener, which the host context must implement. A finish-on-dismiss flag
 * travels in the fragment arguments. It is read back when the dialog is built and written to saved
 * state, so it survives recreation.
 */
package com.nortafen.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public final class BluetoothWarningDialogFragment extends DialogFragment {

    private static final String FINISH_ON_DISMISS_KEY = "com.nortafen.presentation.FINISH_ON_DISMISS_KEY";
    private boolean finishOnDismiss = false;

    BluetoothWarningListener listener;

    public static BluetoothWarningDialogFragment newInstance(boolean finishOnDismiss) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
        BluetoothWarningDialogFragment dialogFragment = new BluetoothWarningDialogFragment();
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host is resolved on attach, before any click can happen; a failed cast is
            // rethrown with a message naming the context.
            listener = (BluetoothWarningListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement BluetoothWarningDialogListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saved state wins over arguments, so after recreation the saved flag is used; create
        // instances through newInstance, since with no saved state and no arguments data is null.
        Bundle data = savedInstanceState;
        if (data == null) {
            data = getArguments();
        }

        finishOnDismiss = data.getBoolean(FINISH_ON_DISMISS_KEY, false);

        Context context = getActivity();

        String appName = getString(Strings.app_name);
        // The description string is a format whose placeholder receives the app name.
        String descriptionText = String.format(getString(Strings.bluetooth_warning_dialog_description), appName);

        return new AlertDialog.Builder(context)
                .setTitle(Strings.bluetooth_warning_dialog_title)
                .setMessage(descriptionText)
                .setPositiveButton(android.R.string.ok, new PositiveClickListener(this))
                .setNegativeButton(android.R.string.cancel, new NegativeClickListener(this))
                .setCancelable(false)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
    }
}
