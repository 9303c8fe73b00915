/*
 * Fragment with current, new and confirm password fields and a submit button that is enabled only
 * while the new password passes validation. Each edit to the new password field notifies a
 * NewPasswordWatcher holding this fragment. Clicks on submit go to UpdatePasswordClickListener,
 * which reads the new and confirm fields directly from here.
 */
package com.nortafen.kevo.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nortafen.kevo.R;
import com.nortafen.kevo.util.PasswordValidator;

public class UpdatePasswordFragment extends Fragment
{

    EditText currentPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;

    private Button submitButton;

    /**
     * Builds one error message from the requirement bits set in the validator's mask, with each
     * set bit adding its own line; any set bit disables submit. For a mask of 6 the error reads
     * the number line and then the lowercase line. A mask of 0 enables submit and does not touch
     * any error already shown.
     */
    void validatePassword(String password) {

        String first = "";
        Boolean isValid = true;

        int validationMask = PasswordValidator.checkRequirements(password);
        if ((validationMask & 4) != 0) {
            first += "Password Requires a number.\n";
            isValid = false;
        }
        if ((validationMask & 0x10) != 0) {
            first += "Password Requires eight characters.\n";
            isValid = false;
        }
        if ((validationMask & 2) != 0) {
            first += "Password Requires a lowercase character.\n";
            isValid = false;
        }
        if ((validationMask & 8) != 0) {
            first += "Password Requires a non alpha numeric character.\n";
            isValid = false;
        }
        if ((validationMask & 1) != 0) {
            first += "Password Requires an uppercase character.";
            isValid = false;
        }

        if (isValid)
            submitButton.setEnabled(true);
        else
        {
            newPasswordField.setError(first);
            submitButton.setEnabled(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_update_password, container, false);
        currentPasswordField = (EditText)view.findViewById(R.id.current_password);
        newPasswordField = (EditText)view.findViewById(R.id.new_password);
        confirmPasswordField = (EditText)view.findViewById(R.id.confirm_password);
        submitButton = (Button)view.findViewById(R.id.button_submit);
        submitButton.setEnabled(false);
        newPasswordField.addTextChangedListener(new NewPasswordWatcher(this));
        submitButton.setOnClickListener(new UpdatePasswordClickListener(this));
        // Validating empty text at creation applies whatever errors the validator reports for an
        // empty password before anything is typed.
        validatePassword("");
        return view;
    }
}
