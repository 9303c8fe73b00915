/*
 * Checks a recipient email and reports one outcome to the attached view: an empty-field error, an
 * invalid-format error, or -1 to clear the error.
 */
package com.nortafen.kevo.sendekey.recipient;

import android.text.TextUtils;

import com.nortafen.kevo.R;
import com.nortafen.kevo.util.InputValidator;

public class RecipientValidator
{
    private RecipientErrorView errorView;

    public void detach()
    {
        errorView = null;
    }

    public void attach(RecipientErrorView view)
    {
        errorView = view;
    }

    public boolean validate(String recipient)
    {
        boolean isValid = false;
        // Empty or null text is checked first, so it gets the hint message rather than the format
        // error.
        if (TextUtils.isEmpty(recipient))
        {
            errorView.showError(R.string.error_email_hint);
        }
        else if (!InputValidator.isValidEmail(recipient))
        {
            errorView.showError(R.string.err_recipient_invalid_email);
        }
        else
        {
            errorView.showError(-1);
            isValid = true;
        }

        return isValid;
    }
}
