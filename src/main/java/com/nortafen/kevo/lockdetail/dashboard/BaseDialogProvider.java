/*
 * Presets an AlertDialog.Builder with a title, message and icon from resources and an OK button;
 * subclasses call createBaseDialog inside createDialog, may add buttons, then call create().
 */
package com.nortafen.kevo.lockdetail.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;

public abstract class BaseDialogProvider implements DialogProvider {
    /**
     * The OK button's listener is null, so pressing it only dismisses the dialog.
     */
    public final AlertDialog.Builder createBaseDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
        builder = builder.setTitle((CharSequence) activity.getString(R.string.door_handing_bottom_sheet));
        builder = builder.setMessage((CharSequence) activity.getString(R.string.bolt_jam_message));
        builder = builder.setIcon(R.drawable.ic_throw_vector_24dp);
        return builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) null);
    }
}
