/*
 * Submit handler for ChangePasswordFragment. When validateInputs passes, it disables the button
 * and sends the current and new passwords through changePassword. Otherwise the field errors stay
 * visible and the button stays enabled.
 */
package com.nortafen.kevo.fragments;

import android.view.View;

class PasswordChangeClickListener implements View.OnClickListener
{
    final ChangePasswordFragment fragment;

    PasswordChangeClickListener(ChangePasswordFragment changePasswordFragment)
    {
        this.fragment = changePasswordFragment;
    }

    @Override
    public void onClick(View view)
    {
        boolean isValid = fragment.validateInputs();

        if (isValid)
        {
            // Stays disabled until PasswordChangeReceiver handles a result.
            fragment.submitButton.setEnabled(false);
            fragment.changePassword(fragment.currentPasswordField.getText().toString(),fragment.newPasswordField.getText().toString());
        }
    }
}
