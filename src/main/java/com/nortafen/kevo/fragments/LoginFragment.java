/*
 * Signs a user in with email and password. ButterKnife binds the views, strings and click
 * handlers. signIn validates the input, checks connectivity, sends an AuthLoginRequest through
 * SocketConnector and shows a progress dialog, and LoginReceiver handles the success and fail
 * broadcasts. The sign-in button stays disabled for the whole attempt. It is enabled again on an
 * early return, when the dialog is dismissed through onDismissed, or by the receiver on failure.
 * The uri field is passed on to registration and to the app start after login.
 */
package com.nortafen.kevo.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortafen.apiandroidclient.ConnectivityChecker;
import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserLoginRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.RegisterActivity;
import com.nortafen.kevo.network.AuthLoginRequest;
import com.nortafen.kevo.util.InputValidator;
import com.nortafen.kevo.util.SharedPrefsUserStore;
import com.nortafen.presentation.dialog.DismissCallback;
import com.nortafen.presentation.dialog.ProgressDialogFragment;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

public class LoginFragment extends Fragment implements DismissCallback
{
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields are non-null only between those two calls.
     */
    private Unbinder unbinder;
    /**
     * Passed as data to RegisterActivity and read by LoginReceiver when the app starts; it stays
     * null unless setUri is called.
     */
    Uri uri = null;
    /**
     * Package-private so LoginReceiver can dismiss it.
     */
    ProgressDialogFragment progressDialog;
    @BindView(R.id.signin_button)
    Button signInButton;
    @BindView(R.id.forgot_password_button)
    Button forgotPasswordButton;
    @BindView(R.id.create_account_button)
    Button createAccountButton;
    @BindView(R.id.userpassword_edit_text)
    EditText passwordField;
    @BindView(R.id.username_edit_text)
    EditText usernameField;
    @BindString(R.string.signInUnsuccessfulNoInternet)
    String signInUnsuccessfulNoInternet;
    @BindString(R.string.signInUnsuccessful)
    String signInUnsuccessful;
    @BindString(R.string.enterValidEmail)
    String enterValidEmail;
    @BindString(R.string.mustEnterPassword)
    String mustEnterPassword;

    /**
     * A single receiver is created with the fragment and registered again each time the view is
     * created.
     */
    BroadcastReceiver loginReceiver = new LoginReceiver(this);

    private void showProgressDialog()
    {
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        // Reuses a dialog already held under the shared tag, so a repeated attempt does not create
        // a second one.
        progressDialog = (ProgressDialogFragment) fm.findFragmentByTag("DEFAULT_PROGRESS_DIALOG_TAG");

        if (progressDialog == null)
        {
            progressDialog = (ProgressDialogFragment) new MessageDialogBuilder()
                                 .setTitle("Signing In")
                                 .setMessage("Signing into your account.")
                                 .setCancelable(false)
                                 .build();
        }

        // Also set on a reused dialog, so every dismissal calls back into this fragment to enable
        // sign-in again.
        progressDialog.setDismissListener(this);

        // Shown only if not already added, which avoids adding the same fragment twice.
        if (!progressDialog.isAdded())
        {
            progressDialog.show(fm, "DEFAULT_PROGRESS_DIALOG_TAG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.login_view, container, false);
        final FragmentActivity activity = getActivity();

        unbinder = ButterKnife.bind(this, view);

        SharedPrefsUserStore prefs = new SharedPrefsUserStore(activity);
        // Prefilled from the email that LoginReceiver stores after a successful login.
        String emailPref = prefs.getValue("com.nortafen.kevo.USER_EMAIL_PREF");

        signInButton.setEnabled(true);
        usernameField.setText(emailPref);
        // Puts the cursor after the prefilled email.
        usernameField.setSelection(emailPref.length());

        IntentFilter filter = new IntentFilter();
        filter.addAction(UserLoginRequest.failAction);
        filter.addAction(UserLoginRequest.successAction);
        // Registered here and unregistered in onDestroyView() next to unbind(), so the receiver lives exactly
        // as long as the bound views.
        LocalBroadcastManager.getInstance(activity).registerReceiver(loginReceiver, filter);

        return view;
    }

    @Override
    public void onDismissed()
    {
        // Enables sign-in again whenever the progress dialog goes away, after either success or
        // failure.
        signInButton.setEnabled(true);
    }

    public void setUri(Uri uri)
    {
        this.uri = uri;
    }

    @OnClick
    void createAccount()
    {
        Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
        // Passes the stored uri to the registration screen; the intent has no data when none was
        // set.
        registerIntent.setData(uri);
        getActivity().startActivity(registerIntent);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        unbinder.unbind();
    }

    @OnClick
    void forgotPassword()
    {
        final String forgotPasswordUrl = "https://accounts.example/forgot_password";
        // Hands the address to whichever installed app handles ACTION_VIEW.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(forgotPasswordUrl));
        startActivity(i);
    }

    @OnClick
    void signIn()
    {
        // Disabled first so repeated taps cannot send a second request while this one is checked
        // or in flight.
        signInButton.setEnabled(false);

        String username = "";
        String password = "";

        if (usernameField != null)
        {
            username = usernameField.getText().toString();
        }

        if (passwordField != null)
        {
            password = passwordField.getText().toString();
        }

        boolean isValid = true;

        // Both checks always run, so both fields can show errors at once.
        if (!InputValidator.isValidEmail(username))
        {
            usernameField.setError(enterValidEmail);
            isValid = false;
        }
        if (password.equals(""))
        {
            passwordField.setError(mustEnterPassword);
            isValid = false;
        }

        // Validation errors appear whether or not the device is online; offline, a toast is also
        // shown and nothing is sent.
        if (ConnectivityChecker.isConnected(getContext()))
        {
            // Only valid input on a connected device is sent; the early return leaves the button
            // disabled until the receiver or the dialog's dismissal enables it again.
            if (isValid)
            {
                AuthLoginRequest loginRequest = new AuthLoginRequest(username, password);
                SocketConnector.executeRequest(getContext(), loginRequest);
                showProgressDialog();
                return;
            }
        }
        else
        {
            Toast.makeText(getContext(), signInUnsuccessfulNoInternet, Toast.LENGTH_SHORT).show();
        }

        // Reached when offline or when input is invalid; for example, a valid email with an empty
        // password while online leaves isValid false and ends here with the button enabled again.
        signInButton.setEnabled(true);
    }
}
