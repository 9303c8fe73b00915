package com.nortafen.kevo.locksetup;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;

/**
 * Shared dialog builders. Subclasses implement the DialogFactory create methods.
 */
public abstract class DialogFactoryBase implements DialogFactory {

    /**
     * Builds an alert dialog that finishes the given activity when it is dismissed.
     *
     * @param activity the activity to finish
     * @return a new alert dialog builder
     */
    public final AlertDialog.Builder getBaseAlreadyEnrolledDialog(Activity activity) {
        // Any dismissal finishes the activity, not only the button. The caller still has to create
        // and show the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.text_setup_success)
                .setMessage(R.string.text_name_saved)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new FinishOnDismissListener(activity));
        return alertDialog;
    }

    /**
     * Builds an alert dialog whose buttons and cancellation all finish the given activity.
     *
     * @param activity the activity to finish
     * @return a new alert dialog builder
     */
    public final AlertDialog.Builder getBaseSetupFailureDialog(Activity activity) {
        // Every exit from this dialog ends the activity, whether discard, cancel, or back.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.text_discard_setup)
                .setMessage(R.string.text_discard_lock_setup_details)
                .setPositiveButton(R.string.text_discard, new FinishOkClickListener(activity))
                .setNegativeButton(R.string.text_cancel, new FinishNegativeClickListener(activity))
                .setOnCancelListener(new FinishOnCancelListener(activity));
        return alertDialog;
    }
}
