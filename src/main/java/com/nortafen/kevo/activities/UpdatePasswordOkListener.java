/*
 * Confirms a password change from the dialog. It sends the host fragment's current and new
 * password fields as an update request, then asks the hosting activity to show its fragment again.
 */
package com.nortafen.kevo.activities;

import android.content.DialogInterface;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.apiandroidclient.broadcasts.UserPutNewPasswordRequest;

class UpdatePasswordOkListener implements DialogInterface.OnClickListener {
    final UpdatePasswordClickListener host;

    UpdatePasswordOkListener(UpdatePasswordClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Field text is sent as typed. The cast below fails with ClassCastException if
        // host.fragment.getActivity() is any other activity.
        SocketConnector.executeRequest(host.fragment.getActivity(),
                new UserPutNewPasswordRequest(
                        host.fragment.currentPasswordField.getText().toString(),
                        host.fragment.newPasswordField.getText().toString()));
        ((UpdatePasswordActivity) host.fragment.getActivity()).showFragment(true);
    }
}
