/*
 * Collects the current and new password, checks them locally, sends a MigrateAuthRequest through
 * SocketConnector and learns the outcome by local broadcast. PasswordChangeClickListener calls
 * validateInputs and then changePassword, which shows a non-cancelable progress dialog.
 * PasswordChangeReceiver listens for the success and fail actions of UserPutPasswordRequest, then
 * dismisses that dialog and re-enables submitButton. The package-private fields are shared with
 * those two helper classes. The receiver is registered on attach and again when views are bound,
 * and each registration replaces the one before it.
 */
package com.nortafen.kevo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserPutPasswordRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.MigrateAuthRequest;
import com.nortafen.presentation.dialog.ProgressDialogFragment;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

public class ChangePasswordFragment extends Fragment
{
    /**
     * Package-private so the click listener can disable it and the result receiver can enable it
     * again.
     */
    Button submitButton;
    EditText newPasswordField;
    EditText currentPasswordField;
    private EditText confirmPasswordField;
    private BroadcastReceiver resultReceiver;
    private DialogFragment progressDialog;

    /**
     * Requires more than seven characters, at least one digit and at least one non-digit; any
     * non-digit, such as a space or symbol, counts as the letter. For "secret12" the loop ends
     * with length 8, digits 1 and letters 1, so it returns true, while "12345678" leaves letters
     * at 0 and fails.
     */
    private boolean isValidPassword(String password)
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

    private void showProgressDialog()
    {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        // Looks up a dialog already held under the shared tag, such as one the FragmentManager
        // restored.
        progressDialog = (ProgressDialogFragment) fm.findFragmentByTag("DEFAULT_PROGRESS_DIALOG_TAG");

        if (progressDialog == null)
        {
            progressDialog = new MessageDialogBuilder()
                    .setMessage(getString(R.string.changingPassword))
                    .setCancelable(false)
                    .build();
        }
        else
        {
            // An existing dialog is removed before being shown again, so only one fragment holds
            // the tag.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(progressDialog);
            transaction.commit();
        }

        progressDialog.show(fm, "DEFAULT_PROGRESS_DIALOG_TAG");
    }

    final void dismissProgressDialog()
    {
        // Null until showProgressDialog first runs, so a result arriving earlier just skips the
        // dismissal.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View inflatedView = inflater.inflate(R.layout.change_password_fragment, container, false);
        bindViews(inflatedView);

        return inflatedView;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        registerReceiver();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        unregisterReceiver();
    }

    /**
     * Unregisters any earlier receiver first, so calling this from both onAttach and bindViews
     * leaves exactly one PasswordChangeReceiver listening.
     */
    private void registerReceiver()
    {
        unregisterReceiver();
        resultReceiver = new PasswordChangeReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(UserPutPasswordRequest.successAction);
        filter.addAction(UserPutPasswordRequest.failAction);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(resultReceiver, filter);
    }

    private void unregisterReceiver()
    {
        if (resultReceiver != null)
        {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(resultReceiver);
        }
        // Cleared unconditionally so a second call finds nothing to unregister.
        resultReceiver = null;
    }

    private void bindViews(View inflatedView)
    {
        currentPasswordField = inflatedView.findViewById(R.id.current_password_field);
        newPasswordField = inflatedView.findViewById(R.id.new_password_field);
        confirmPasswordField = inflatedView.findViewById(R.id.confirm_new_password_field);
        submitButton = inflatedView.findViewById(R.id.submit_button);

        // The listener keeps this fragment and reads its fields on each click, so it always sees
        // the current text.
        submitButton.setOnClickListener(new PasswordChangeClickListener(this));

        registerReceiver();
    }

    void changePassword(String oldPassword, String newPassword)
    {
        final MigrateAuthRequest request = new MigrateAuthRequest(oldPassword, newPassword);

        // The request is sent before the dialog appears, and its result arrives only through the
        // broadcast receiver.
        SocketConnector.executeRequest(getActivity(), request);

        showProgressDialog();
    }

    /**
     * Every rule is checked instead of stopping at the first failure, so several fields can show
     * errors at once, and a later check on the same field replaces the earlier message. For
     * example, an empty new password with a filled current password gets "Enter a new password",
     * skips the match check, then fails isValidPassword, which replaces that error with the
     * eight-character hint.
     */
    final boolean validateInputs()
    {
        boolean isValid = true;
        String currentPasswordText = currentPasswordField.getText().toString();
        String newPasswordText = newPasswordField.getText().toString();
        String confirmPasswordText = confirmPasswordField.getText().toString();

        if (TextUtils.isEmpty(currentPasswordText))
        {
            currentPasswordField.setError("Enter a password");
            isValid = false;
        }
        if (TextUtils.isEmpty(newPasswordText))
        {
            newPasswordField.setError("Enter a new password");
            isValid = false;
        }
        if (TextUtils.isEmpty(confirmPasswordText))
        {
            confirmPasswordField.setError("Confirm new password");
            isValid = false;
        }

        // Compared even when both fields are empty; this check can only lower isValid, never raise
        // it.
        if (currentPasswordText.equals(newPasswordText))
        {
            newPasswordField.setError("New password matches current password");
            isValid =  false;
        }

        if (!isValidPassword(newPasswordText))
        {
            newPasswordField.setError("Please enter eight characters with at least one letter and one number.");
            isValid = false;
        }

        if (!newPasswordText.equals(confirmPasswordText))
        {
            confirmPasswordField.setError("Passwords do not match");
            isValid = false;
        }

        return isValid;
    }
}
