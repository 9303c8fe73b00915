package com.nortafen.kevo.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Validates the new password on every change, so the errors and the submit button follow the
 * typing.
 */
class NewPasswordWatcher implements TextWatcher
{
    final UpdatePasswordFragment fragment;

    NewPasswordWatcher(UpdatePasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        fragment.validatePassword(s.toString());
    }
}
