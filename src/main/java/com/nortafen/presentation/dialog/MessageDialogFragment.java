package com.nortafen.presentation.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

/**
 * A MessageDialogFragment provides the necessary framework to create, restore and save the dialog state.
 */
public class MessageDialogFragment extends BaseDialogFragment {

    /**
     * The MessageDialogFragment only has a positive button, which is defaulted to OK.
     *
     * @param builder Used to set the options of the Dialog
     */
    @Override
    protected void setupBuilder(AlertDialog.Builder builder) {
        super.setupBuilder(builder);
        // The null listener means pressing OK reports nothing to any callback.
        builder.setPositiveButton(android.R.string.ok, null);

    }

    /**
     * Due to Android's lifecycle of destroying and recreating fragments, it's necessary to override
     * this method and call loadState(savedInstanceState) so that the member variables are restored.
     *
     * @param savedInstanceState a Bundle that contains the saved state of this dialog fragment
     * @return a Dialog that was constructed based on the saved Bundle or the arguments that were passed
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // State must be loaded before setupBuilder, because it reads title, message and
        // cancelable.
        loadState(savedInstanceState);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        setupBuilder(dialogBuilder);
        return dialogBuilder.create();
    }
}
