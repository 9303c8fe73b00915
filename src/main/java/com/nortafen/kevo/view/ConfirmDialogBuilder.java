/*
 * Builds a yes/no confirmation dialog without showing it, so the caller must create or show the
 * returned builder. Yes delivers true and no delivers false to the same callback. Closing the
 * dialog any other way invokes no callback.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import com.nortafen.kevo.R;

public class ConfirmDialogBuilder {

    public static AlertDialog.Builder createConfirmDialog(
            Context context,
            ConfirmCallback callback) {

        String template = context.getString(R.string.dialog_confirm_template);
        String message = String.format(template, context.getString(R.string.dialog_confirm_message));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.dialog_confirm_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new ConfirmClickListener(callback) )
                .setNegativeButton(android.R.string.no, new CancelClickListener(callback) );

        return builder;
    }
}
