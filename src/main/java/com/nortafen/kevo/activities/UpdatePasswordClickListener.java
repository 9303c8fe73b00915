/*
 * Submit handler for the password form: when the new and confirm fields hold equal text, it asks
 * for confirmation in a dialog whose positive button goes to UpdatePasswordOkListener; otherwise
 * it puts a mismatch error on the confirm field.
 */
package com.nortafen.kevo.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener
{

    final UpdatePasswordFragment fragment;

    UpdatePasswordClickListener(UpdatePasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // The comparison is exact and case-sensitive, so texts that differ only in case count as a
        // mismatch.
        if(fragment.newPasswordField.getText().toString().equals(fragment.confirmPasswordField.getText().toString()))
            new AlertDialog.Builder(fragment.getActivity()).setTitle("Update Password").setMessage("Are you sure you wish to update your password?")
                .setPositiveButton("Update Password", new UpdatePasswordOkListener(this)).setNegativeButton(android.R.string.cancel, null).show();
        else
            fragment.confirmPasswordField.setError("The new passwords do not match.");
    }
}
