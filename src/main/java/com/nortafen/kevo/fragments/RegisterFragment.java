/*
 * Shows the registration form and reports the outcome of account creation. onCreateView inflates
 * the form, makes the terms text clickable and hands every input to a RegisterClickListener that
 * validates and submits. It also registers a LockActionReceiver for the create-name, create-fail
 * and connection-fail broadcasts, which stays registered until onDestroyView. The password rule,
 * the progress dialog helpers, the error-message lookup, submitButton and uri are package-visible
 * for those helper classes.
 */
package com.nortafen.kevo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.nortafen.apiandroidclient.broadcasts.UserCreateRequest;
import com.nortafen.kevo.R;
import com.nortafen.b.requests.PersistCreateNameRequest;
import com.nortafen.presentation.dialog.ProgressDialogFragment;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

public class RegisterFragment extends Fragment
{
    Uri uri;
    /**
     * Shared with RegisterClickListener, which disables it while checking and submitting the form.
     */
    Button submitButton;
    /**
     * Created together with the fragment, registered in onCreateView and unregistered in onDestroyView().
     */
    BroadcastReceiver receiver = new LockActionReceiver(this);
    private DialogFragment progressDialog;

    /**
     * Picks the message to show for a failed account creation.
     *
     * @param httpStatusCode status code of the failed request
     * @param errorCode error code reported by the server
     * @return the message to display to the user
     */
    CharSequence getErrorMessage(int httpStatusCode, int errorCode, Context context)
    {
        // The status code only picks the starting message; a recognized errorCode below replaces
        // it.
        int messageId;

        // For example, status 409 with error code 0 yields emailIsInUse, 409 with 250 yields
        // invalid_email_address through the switch, and 500 with 0 yields
        // registerUnsuccessfulError.
        if (httpStatusCode == 409 && errorCode == 0)
        {
            messageId = R.string.emailIsInUse;
        }
        else
        {
            messageId = R.string.registerUnsuccessfulError;
        }

        switch (errorCode)
        {
            case 250:
                messageId = R.string.invalid_email_address;
                break;

            case 220:
                messageId = R.string.passwordContainNumbersAndLetters;
                break;

            case 330:
                messageId = R.string.invalid_password;
                break;

            case 350:
                messageId = R.string.bad_db_connection;
                break;

            case 140:
                //Error code 140 signifies an email address already registered
                messageId = R.string.emailIsInUse;
                break;

            // Unlisted codes keep the message chosen above.
            default:
                break;

        }
        return context.getResources().getString(messageId);
    }

    void showProgressDialog()
    {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        // Looks up a dialog already held under the shared tag, such as one left from an earlier
        // submit.
        progressDialog = (ProgressDialogFragment) fm.findFragmentByTag("DEFAULT_PROGRESS_DIALOG_TAG");

        if (progressDialog == null)
        {
            progressDialog = new MessageDialogBuilder()
                    .setMessage(getString(R.string.creatingYourAccount))
                    .setCancelable(false)
                    .build();
        }
        else
        {
            // An existing dialog is removed before being shown again, so a single fragment ends up
            // under the tag.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(progressDialog);
            transaction.commit();
        }

        progressDialog.show(fm, "DEFAULT_PROGRESS_DIALOG_TAG");
    }

    public void setUri(Uri uri)
    {
        this.uri = uri;
    }

    final void dismissProgressDialog()
    {
        // Null until showProgressDialog has run once.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * Same rule as in ChangePasswordFragment, used here by RegisterClickListener: more than seven
     * characters, with at least one digit and at least one non-digit, where any non-digit counts
     * as a letter. "abc!defg" has no digit and fails, while "1234567a" passes with length 8.
     */
    boolean isValidPassword(String password)
    {
        int letters = 0;
        int digits = 0;
        int length = 0;
        for (char ch : password.toCharArray())
        {
            if (Character.isDigit(ch))
            {
                digits = 1;
            }
            else
            {
                letters = 1;
            }
            length++;
        }
        return length > 7 && digits == 1 && letters == 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.register_view, container, false);

        TextView link = v.findViewById(R.id.register_tos);
        // Parses HTML markup from the string resource, and LinkMovementMethod lets the links in it
        // respond to taps.
        link.setText(Html.fromHtml(getString(R.string.registerTOS)));
        link.setMovementMethod(LinkMovementMethod.getInstance());

        EditText firstNameField = v.findViewById(R.id.first_name_field);
        EditText lastNameField = v.findViewById(R.id.last_name_field);
        EditText emailField = v.findViewById(R.id.emailaddLock_edit_text);
        EditText passwordField = v.findViewById(R.id.password_edit_text);
        EditText confirmPasswordField = v.findViewById(R.id.userconfirmpassword_edit_text);
        EditText phoneField = v.findViewById(R.id.phone_edit_text);
        Spinner genderSpinner = v.findViewById(R.id.gender_spinner);
        Spinner birthYearSpinner = v.findViewById(R.id.birth_year_spinner);

        submitButton = v.findViewById(R.id.register_button);
        // The listener gets the views themselves, so it reads their current text on each tap.
        submitButton.setOnClickListener(
                new RegisterClickListener(this,
                        firstNameField,
                        lastNameField,
                        emailField,
                        passwordField,
                        confirmPasswordField,
                        phoneField,
                        genderSpinner,
                        birthYearSpinner,
                        v)
        );

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PersistCreateNameRequest.ACTION_PERSIST_CREATE_NAME);
        intentFilter.addAction(UserCreateRequest.failAction);
        intentFilter.addAction("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST");
        // Registered once per created view and removed in onDestroyView, so recreating the view
        // does not stack registrations.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);

        return v;
    }

    @Override
    public void onDestroyView()
    {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
