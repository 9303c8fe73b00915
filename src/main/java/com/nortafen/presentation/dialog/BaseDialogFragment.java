package com.nortafen.presentation.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * A BaseDialogFragment provides the framework necessary to create, restore, and save the dialog state.
 * Subclasses build the dialog in onCreateDialog(Bundle) and may extend setupBuilder.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected static final String TITLE_KEY = "TITLE_KEY";
    protected static final String MESSAGE_KEY = "MESSAGE_KEY";
    protected static final String CANCELABLE_KEY = "CANCELABLE_KEY";
    protected String title;
    protected String message;
    protected boolean cancelable;


    /**
     * Sets the title and message on the builder that constructs the final dialog,
     * and applies the cancelable flag to this fragment.
     *
     * @param builder Used to set options
     */
    protected void setupBuilder(AlertDialog.Builder builder) {
        builder.setTitle(title);
        builder.setMessage(message);
        // The cancelable flag is applied to this fragment, not through the builder.
        setCancelable(cancelable);
    }

    /**
     * Save the member variables' state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Subclasses call this first and then add their own keys, so key names must not clash
        // across the hierarchy.
        super.onSaveInstanceState(outState);
        outState.putString(TITLE_KEY, title);
        outState.putString(MESSAGE_KEY, message);
        outState.putBoolean(CANCELABLE_KEY, cancelable);
    }

    /**
     * Restore the member variables' state
     *
     * @param state a Bundle that contains the saved state
     */
    protected void restoreState(Bundle state) {
        title = state.getString(TITLE_KEY);
        message = state.getString(MESSAGE_KEY);
        // A missing flag restores as false, so the dialog is not cancelable unless this was
        // stored.
        cancelable = state.getBoolean(CANCELABLE_KEY, false);
    }

    /**
     * Called from onCreateDialog(Bundle). State is restored from the saved state, or from
     * the fragment's getArguments() bundle when there is no saved state.
     *
     * @param savedInstanceState a Bundle with the saved state of this fragment
     */
    protected final void loadState(Bundle savedInstanceState) {
        // When there is neither saved state nor a getArguments() bundle, restoreState is skipped and the
        // fields keep their Java defaults: null and false.
        Bundle bundle = resolveState(savedInstanceState);
        if (bundle != null) {
            restoreState(bundle);
        }
    }

    /**
     * This method returns the saved state, or the fragment's getArguments() bundle
     *
     * @param savedInstanceState the saved state of this fragment
     * @return the saved state, or the result of getArguments() if the saved state is null
     */
    protected final Bundle resolveState(Bundle savedInstanceState) {
        Bundle state = savedInstanceState;
        // Saved state wins over getArguments(). After the first save, the arguments are not read again; the
        // saved copy written by onSaveInstanceState() is used instead.
        if (state == null) {
            state = getArguments();
        }
        return state;
    }
}
