/*
 * Handles password-change result broadcasts for a ChangePasswordFragment. Success shows a toast
 * and finishes the host activity, and failure shows a toast. In either case the progress dialog is
 * dismissed and submitButton is enabled again.
 */
package com.nortafen.kevo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nortafen.apiandroidclient.broadcasts.UserPutPasswordRequest;
import com.nortafen.kevo.R;

class PasswordChangeReceiver extends BroadcastReceiver
{
    final ChangePasswordFragment fragment;

    PasswordChangeReceiver(ChangePasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (action.equals(UserPutPasswordRequest.successAction))
        {
            Toast.makeText(context, R.string.passwordChangeSuccessful, Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
        }
        else if (action.equals(UserPutPasswordRequest.failAction))
        {
            Toast.makeText(context, R.string.passwordChangeUnsuccessful, Toast.LENGTH_SHORT).show();
        }

        // Runs for every received action, including after finish() was requested, because finish
        // does not end this method.
        fragment.dismissProgressDialog();
        fragment.submitButton.setEnabled(true);
    }
}
