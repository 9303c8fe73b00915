/*
 * Validates the registration form when the submit button is tapped. If every check passes, it
 * sends a LoginRequest with the form values through SocketConnector and shows RegisterFragment's
 * progress dialog. The listener holds the form fields and spinners that RegisterFragment passes
 * in, and the fragment itself for its submit button, password rule and dialog. On invalid input it
 * enables the button again and scrolls the form back. On every tap it then tries to hide the soft
 * keyboard.
 */
package com.nortafen.kevo.fragments;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.LoginRequest;
import com.nortafen.kevo.util.InputValidator;

class RegisterClickListener implements View.OnClickListener
{
    final RegisterFragment fragment;
    final EditText firstNameField;
    final EditText lastNameField;
    final EditText emailField;
    final EditText passwordField;
    final EditText confirmPasswordField;
    final EditText phoneField;
    /**
     * Read as the gender value in onClick.
     */
    final Spinner firstSpinner;
    /**
     * Read as the birth year value in onClick.
     */
    final Spinner secondSpinner;
    /**
     * Root of the inflated form, used to find the scroll view.
     */
    final View view;

    RegisterClickListener(RegisterFragment registerFragment,
                          EditText firstNameField,
                          EditText lastNameField,
                          EditText emailField,
                          EditText passwordField,
                          EditText confirmPasswordField,
                          EditText phoneField,
                          Spinner firstSpinner,
                          Spinner secondSpinner,
                          View v)
    {
        this.fragment = registerFragment;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.phoneField = phoneField;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.view = v;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.submitButton != null)
        {
            // Disabled for the whole check; only the invalid-input branch below enables it again.
            fragment.submitButton.setEnabled(false);
        }

        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String addLockAgainstProperEmail = emailField.getText().toString();
        String passwordText = passwordField.getText().toString();
        String passwordConfirm = confirmPasswordField.getText().toString();
        String phone = phoneField.getText().toString();
        // The selected spinner items are sent in their string form.
        String gender = firstSpinner.getSelectedItem().toString();
        String birthYear = secondSpinner.getSelectedItem().toString();

        boolean canSubmitSignIn = true;

        if (TextUtils.isEmpty(firstName))
        {
            firstNameField.setError("Enter your first name");
            canSubmitSignIn = false;
        }
        if (TextUtils.isEmpty(lastName))
        {
            lastNameField.setError("Enter your last name");
            canSubmitSignIn = false;
        }

        if (!InputValidator.isValidEmail(addLockAgainstProperEmail) || TextUtils.isEmpty(addLockAgainstProperEmail))
        {
            emailField.setError("Enter a valid email address");
            canSubmitSignIn = false;
        }
        // Order matters: an empty password first fails isValidPassword, since its length 0 is not
        // over 7, and then the emptiness check below replaces that hint with "Enter a password".
        if (!fragment.isValidPassword(passwordText))
        {
            passwordField.setError("Please enter eight characters with at least one letter and one number.");
            canSubmitSignIn = false;
        }
        if (TextUtils.isEmpty(passwordText))
        {
            passwordField.setError("Enter a password");
            canSubmitSignIn = false;
        }
        if (!passwordText.equals(passwordConfirm))
        {
            confirmPasswordField.setError("Passwords do not match");
            canSubmitSignIn = false;
        }
        // The phone number is optional: an empty field passes, and only a non-empty value must be
        // all digits.
        if (!TextUtils.isEmpty(phone) && !InputValidator.isDigitsOnly(phone))
        {
            phoneField.setError("Enter a valid phone number with only digits.");
            canSubmitSignIn = false;
        }

        if (canSubmitSignIn)
        {
            // The submitted values are the raw field texts, untrimmed.
            SocketConnector
                    .executeRequest(
                            fragment.getActivity(),
                            new LoginRequest(
                                    addLockAgainstProperEmail,
                                    passwordText,
                                    firstName,
                                    lastName,
                                    phone,
                                    gender,
                                    birthYear));
            // The button stays disabled after a submit, and nothing in this method enables it
            // again.
            fragment.showProgressDialog();
        }
        else if (fragment.submitButton != null)
        {
            fragment.submitButton.setEnabled(true);

            // On failure the form scrolls back toward its top. The target offset is the
            // start of the ScrollView's content.
            ScrollView scrollView = view.findViewById(R.id.register_scrollview);

            scrollView.scrollTo(0, 0);
        }

        // Runs on both branches, including after a submit.
        Activity activity = fragment.getActivity();
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // When no view has focus, getCurrentFocus() returns null; the resulting
        // NullPointerException is caught and logged, so the handler still returns normally.
        try
        {
            inputManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(),
                    0
            );
        }
        catch (NullPointerException exception)
        {
            Logger.logFailure("error: ", exception);
        }
    }
}
