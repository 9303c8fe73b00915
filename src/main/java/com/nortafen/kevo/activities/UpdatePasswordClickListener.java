package com.nortafen.kevo.activities;

import android.support.v7.app.u;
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
        // Only a new password equal to the confirmation opens the confirm dialog; a mismatch marks
        // the confirm field and no dialog opens.
        if(fragment.newPasswordField.getText().toString().equals(fragment.confirmPasswordField.getText().toString()))
            new u(fragment.l()).a("Update Password").b("Are you sure you wish to update your password?")
                .a("Update Password", new UpdatePasswordOkListener(this)).b(android.R.string.cancel, null).c();
        else
            fragment.confirmPasswordField.setError("The new passwords do not match.");
    }
}
