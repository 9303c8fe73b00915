/*
 * Handles the profile save broadcasts that EditProfileFragment registers for. It shows a toast for
 * success or failure and always dismisses the progress dialog afterwards.
 */
package com.nortafen.kevo.fragments.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nortafen.apiandroidclient.broadcasts.UserPutDetails;

class SaveResultReceiver extends BroadcastReceiver {
    final EditProfileFragment fragment;

    SaveResultReceiver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter registers only the success and fail actions, so one of the two branches below
        // matches.
        String action = intent.getAction();
        // On success, finish() is called on fragment.getActivity(). On failure the form stays open so the
        // user can try again.
        if(action.equals(UserPutDetails.successAction)) {
            Toast.makeText(context, "Your change has been saved.", Toast.LENGTH_SHORT).show();
            fragment.getActivity().finish();
        } else if(action.equals(UserPutDetails.failAction)) {
            Toast.makeText(context, "Failed to save changes.", Toast.LENGTH_SHORT).show();
        }

        // Runs after the toast for both outcomes, so the progress dialog closes whichever result
        // arrives.
        fragment.dismissProgressDialog();
    }
}
