/*
 * Builds a ProgressDialogFragment whose arguments hold only the base title, message and cancelable
 * keys, read from the builder when build runs.
 */
package com.nortafen.presentation.dialog2;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nortafen.presentation.dialog.ProgressDialogFragment;

public class MessageDialogBuilder extends BaseDialogBuilder {
    @Override
    public DialogFragment build() {
        Bundle args = new Bundle();
        putArguments(args);
        final ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
