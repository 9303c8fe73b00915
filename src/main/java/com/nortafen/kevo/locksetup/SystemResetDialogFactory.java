/*
 * DialogFactory variant whose already-enrolled and setup-failure dialogs both gain a neutral reset
 * button. Each create call builds a new Kotlin function from DialogOpenWebViewFactory using the
 * reset URL and title strings, and wraps it in FunctionClickListener. A null function leaves the
 * button with no listener.
 */
package com.nortafen.kevo.locksetup;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.DialogOpenWebViewFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SystemResetDialogFactory extends DialogFactoryBase {
    /**
     * The strings are read from the activity's resources on each call, so each dialog gets them in
     * the current locale.
     */
    private final Function2<DialogInterface, Integer, Unit> getResetDialogAction(Activity activity) {
        String resetUrl = activity.getString(R.string.kevo_system_reset_url);
        String resetTitle = activity.getString(R.string.kevo_system_reset_title);
        return DialogOpenWebViewFactory.create(activity, resetUrl, resetTitle);
    }

    @Override
    public AlertDialog createFinishDialog(Activity activity) {
        AlertDialog.Builder builder = getBaseAlreadyEnrolledDialog(activity);
        Function2 action = this.getResetDialogAction(activity);
        FunctionClickListener clickListener;
        // A null listener still adds the button, and pressing it then just dismisses the dialog.
        if (action == null) {
            clickListener = null;
        } else {
            clickListener = new FunctionClickListener(action);
        }
        AlertDialog dialog = builder.setNeutralButton(R.string.unlocked_reset, clickListener).create();
        return dialog;
    }

    @Override
    public AlertDialog createConfirmDialog(Activity activity) {
        AlertDialog.Builder builder = getBaseSetupFailureDialog(activity);
        Function2 action = this.getResetDialogAction(activity);
        FunctionClickListener clickListener;
        if (action == null) {
            clickListener = null;
        } else {
            clickListener = new FunctionClickListener(action);
        }

        AlertDialog dialog = builder.setNeutralButton(R.string.unlocked_reset, clickListener).create();
        return dialog;
    }
}
