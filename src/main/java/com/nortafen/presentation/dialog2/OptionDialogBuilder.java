/*
 * Builds a MessageDialogFragment carrying the base title, message and cancelable keys;
 * ActionDialogBuilder extends it and replaces build with its own fragment type.
 */
package com.nortafen.presentation.dialog2;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nortafen.presentation.dialog.MessageDialogFragment;

public class OptionDialogBuilder extends BaseDialogBuilder {
    public OptionDialogBuilder() {
    }

    @Override
    public DialogFragment build() {
        Bundle args = new Bundle();
        putArguments(args);
        final MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
