/*
 * Handles login result broadcasts for a LoginFragment, reading and writing the fragment's
 * package-private fields. On success it saves the account's user id as the remembered email,
 * starts the app with the fragment's uri and dismisses the progress dialog. On failure it picks a
 * message based on current connectivity, dismisses the dialog, enables sign-in again and shows a
 * toast. Any other action is ignored.
 */
package com.nortafen.kevo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.ConnectivityChecker;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.broadcasts.UserLoginRequest;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.util.SharedPrefsUserStore;

class LoginReceiver extends BroadcastReceiver
{
    final LoginFragment fragment;

    LoginReceiver(LoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

        String action = intent.getAction();
        final FragmentActivity activity = fragment.getActivity();

        if (action.equals(UserLoginRequest.successAction))
        {
            // A failure to load the account only skips saving the email; the app still starts
            // below.
            try
            {
                //Store the user's email if successful
                String username = KevoAccountManager.getAccount(fragment.getActivity()).getUserId();

                SharedPrefsUserStore sharedPrefUserStore =
                        new SharedPrefsUserStore(activity);
                // Uses the same key LoginFragment reads to prefill the username field.
                sharedPrefUserStore.setValue("com.nortafen.kevo.USER_EMAIL_PREF", username);

            }
            catch (AccountLoadException e)
            {
                Logger.logFailure("Could not store email address:", e);
            }

            KevoApplication.start(context, fragment.uri);

            // Null when showProgressDialog never ran for this fragment.
            if(fragment.progressDialog != null){
                fragment.progressDialog.dismiss();
            }
        }
        else if (action.equals(UserLoginRequest.failAction))
        {
            // A null button means the views are unbound, and then the failure is dropped without
            // any feedback.
            if (fragment.signInButton != null)
            {
                String failedMessage;

                // Connectivity is checked when the failure arrives, not when the request was sent.
                if (!ConnectivityChecker.isConnected(fragment.getContext()))
                {
                    failedMessage = fragment.signInUnsuccessfulNoInternet;
                }
                else
                {
                    failedMessage = fragment.signInUnsuccessful;
                }

                if(fragment.progressDialog != null){
                    fragment.progressDialog.dismiss();
                }

                fragment.signInButton.setEnabled(true);
                Toast.makeText(fragment.getContext(), failedMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
