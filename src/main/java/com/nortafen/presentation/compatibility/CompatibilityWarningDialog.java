/*
 * Builds an alert dialog telling the user the device may not be supported. newInstance packs two
 * flags into the arguments, and onCreateDialog reads them from saved state if there is any, else
 * from the arguments, and picks the buttons. With a determination, the dialog offers Learn More,
 * which opens a compatibility activity through LearnMoreClickListener, plus Cancel, and dismissing
 * it may finish the host activity. Without one it has only OK. onSaveInstanceState writes both
 * flags back so a recreated dialog sees the same values.
 */
package com.nortafen.presentation.compatibility;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.nortafen.presentation.Strings;

/**
 * Dialog which informs the user their device may have a compatibility issue.
 * When a compatibility determination exists, the dialog offers a Learn More button and,
 * if created with <code>finishOnDismiss</code> set to true, finishes the activity
 * when it is dismissed.
 */
public class CompatibilityWarningDialog extends DialogFragment {

    public static final String FINISH_ON_DISMISS_KEY = "com.nortafen.android.presentation.FINISH_ON_DISMISS_KEY";
    
    public static final String HAS_COMPATIBILITY_DETERMINATION = "com.nortafen.presentation.HAS_COMPATIBILITY_DETERMINATION";

    /**
     * Set in onCreateDialog and read by FinishOnDismissListener when the dialog goes away.
     */
    boolean finishOnDismiss = false;
    
    public static CompatibilityWarningDialog newInstance(boolean finishOnDismiss, boolean hasCompatibilityDetermination){

        Bundle args = new Bundle();
        args.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
        args.putBoolean(HAS_COMPATIBILITY_DETERMINATION, hasCompatibilityDetermination);

        CompatibilityWarningDialog dialog = new CompatibilityWarningDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = savedInstanceState;
        if(savedInstanceState == null) {
            args = getArguments();
        }
        // With no saved state this needs arguments to be set, as newInstance does; otherwise args
        // is null here.
        finishOnDismiss = args.getBoolean(FINISH_ON_DISMISS_KEY, false);

        FragmentActivity activity = getActivity();        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(Strings.unsupported_device_setup_title)
                .setMessage(Strings.unsuported_device_setup_message);
             
        boolean hasCompatibilityDetermination = args.getBoolean(HAS_COMPATIBILITY_DETERMINATION, false);
        if(hasCompatibilityDetermination){
            builder
                .setPositiveButton("Learn More", new LearnMoreClickListener(this, activity))
                .setOnDismissListener(new FinishOnDismissListener(this))
                .setNeutralButton(android.R.string.cancel, null);
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
            
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // Example: finishOnDismiss and the determination flag are both true, the user taps Cancel,
        // and no rotation is under way, so the activity finishes. The same dismissal during a
        // configuration change, or without a determination, leaves the activity running.
        if(getArguments() != null && getArguments().getBoolean(HAS_COMPATIBILITY_DETERMINATION, false)
                && activity != null && !activity.isChangingConfigurations()){
            new FinishOnDismissListener(this).onDismiss(dialog);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back from savedInstanceState in onCreateDialog().
        outState.putBoolean(FINISH_ON_DISMISS_KEY, finishOnDismiss);
        // The determination flag is saved too, because once a saved bundle exists onCreateDialog
        // reads both keys from it and would otherwise get false.
        outState.putBoolean(HAS_COMPATIBILITY_DETERMINATION,
                getArguments() != null && getArguments().getBoolean(HAS_COMPATIBILITY_DETERMINATION, false));
    }
}
