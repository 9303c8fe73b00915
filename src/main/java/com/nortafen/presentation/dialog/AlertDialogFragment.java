package com.nortafen.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * An AlertDialogFragment allows you to create an alert dialog box that can retain its state across screen
 * orientation changes. Button events are reported through AlertButtonListener, which has to be implemented
 * by the fragment returned from getTargetFragment() or, when there is none, by the context the dialog is attached to.
 */
public class AlertDialogFragment extends MessageDialogFragment {
    protected static final String POSITIVE_TEXT_KEY = "POSITIVE_TEXT_KEY";
    /**
     * The stored key string is "NEUTRAL_EXTRA_KEY", not the constant's name. Saving and restoring
     * both go through this constant, so only the string matters, and it must stay distinct from
     * the other keys.
     */
    protected static final String NEUTRAL_TEXT_KEY = "NEUTRAL_EXTRA_KEY";
    protected static final String NEGATIVE_TEXT_KEY = "NEGATIVE_TEXT_KEY";
    protected static final String ICON_RES_ID_KEY = "ICON_RES_ID_KEY";
    protected static final String VIEW_ID_KEY = "VIEW_ID_KEY";
    protected static final String BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY";
    protected String positiveText;
    protected String negativeText; // A null or empty value means the negative button will not be displayed on this view
    protected int iconResId; // The icon to display
    protected int viewId; // The view to display that is a subtype different from the basic AlertDialogFragment
    protected Bundle extraBundle; // You can pass extra information back and forth as a bundle
    /**
     * Set on each attach and cleared in onDetach(). The button listeners read it at click time, so a
     * click after detach reaches no one.
     */
    AlertButtonListener listener;
    private String neutralText;

    /**
     * Looks up the AlertButtonListener. If getTargetFragment() returns a fragment, that fragment must implement it;
     * otherwise the attached context must. If the one that is checked doesn't implement the callback,
     * a ClassCastException is thrown.
     *
     * @param activity the context that the fragment is attaching to
     */
    @Override
    public void onAttach(Context activity) {
        // The listener lookup runs on every attach, so a recreated dialog binds to its new host
        // rather than a stale one.
        super.onAttach(activity);

        // A fragment from getTargetFragment() takes priority. The context is checked only when getTargetFragment() returns null.
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            try {
                listener = (AlertButtonListener) fragment;
            } catch (ClassCastException cce) {
                throw new ClassCastException(fragment.getClass().getSimpleName() + " must implement AlertDialogListener");
            }
        } else {
            try {
                listener = (AlertButtonListener) activity;
            } catch (ClassCastException cce) {
                String activityName;
                if (fragment == null) {
                    activityName = activity.toString();
                } else {
                    activityName = fragment.getClass().getSimpleName();
                }
                throw new ClassCastException(activityName + " must implement AlertDialogListener");
            }
        }

    }

    /**
     * The one thing to note about this overriding method is that the positive button is always defaulted to OK.
     * The negative button is customizable, so that if you don't need it, it will be invisible.
     * There are three buttons: Positive, Neutral and Negative.
     * Depending on the user action or click, the integers: 1, 0, and -1 align themselves to these buttons.
     *
     * @param builder the AlertDialogBuilder
     */
    @Override
    protected void setupBuilder(AlertDialog.Builder builder) {
        // This runs after the parent setup, which sets the title, message, cancelable flag and an
        // OK button. The button calls below therefore come after that OK button.
        super.setupBuilder(builder);

        // The positive button is always default or set to another value
        builder.setPositiveButton(positiveText, new PositiveButtonListener(this));
        // The neutral button is passed even when neutralText is null; only the negative button is
        // guarded.
        builder.setNeutralButton(neutralText, new NeutralButtonListener(this));
        // The negative button must be explicitly set
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new NegativeButtonListener(this));
        }
        // If the developer wants a different icon
        if (iconResId != -1) {
            builder.setIcon(iconResId);
        }
        // Let's try the view resource id
        if (viewId != -1) {
            builder.setView(viewId);
        }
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
        // State must be loaded first, because setupBuilder reads the restored fields.
        loadState(savedInstanceState);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        setupBuilder(dialogBuilder);
        return dialogBuilder.create();
    }

    /**
     * Clean up
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means clicks after this point are ignored by the null checks in
        // the button listeners.
        listener = null;
    }

    /**
     * Save the member variables' state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key written here must match the one read in restoreState.
        outState.putString(POSITIVE_TEXT_KEY, positiveText);
        outState.putString(NEUTRAL_TEXT_KEY, neutralText);
        outState.putString(NEGATIVE_TEXT_KEY, negativeText);
        outState.putInt(ICON_RES_ID_KEY, iconResId);
        outState.putInt(VIEW_ID_KEY, viewId);
        outState.putBundle(BUNDLE_EXTRA_KEY, extraBundle);
    }

    /**
     * Restore the member variables' state
     *
     * @param state a Bundle that contains the saved state
     */
    @Override
    protected void restoreState(Bundle state) {
        super.restoreState(state);
        // Bundle.getString with a default also returns the default when the stored value is null.
        // A missing or null positive text therefore becomes OK.
        positiveText = state.getString(POSITIVE_TEXT_KEY, getString(android.R.string.ok));
        neutralText = state.getString(NEUTRAL_TEXT_KEY);
        negativeText = state.getString(NEGATIVE_TEXT_KEY);
        iconResId = state.getInt(ICON_RES_ID_KEY, -1);
        viewId = state.getInt(VIEW_ID_KEY, -1);
        extraBundle = state.getBundle(BUNDLE_EXTRA_KEY);
    }
}
