/*
 * Handles broadcasts on behalf of a RegisterFragment. A persist-create-name action closes the
 * progress dialog and starts the app with the fragment's uri. A user-create failure shows a toast,
 * whose message is chosen from status codes when a substatus is present. Any other action just
 * closes the dialog and re-enables submit. The last two branches run only while the fragment's
 * submitButton is non-null; otherwise, those broadcasts are ignored.
 */
package com.nortafen.kevo.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.nortafen.apiandroidclient.broadcasts.UserCreateRequest;
import com.nortafen.b.requests.PersistCreateNameRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.util.KevoApplication;

class LockActionReceiver extends BroadcastReceiver {
    final RegisterFragment owner;

    /**
     * {@code RegisterFragment} for which to instantiate this {@code BroadcastReceiver}.
     */
    LockActionReceiver(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // received an intent, something has
        // changed in regards to this lock.

        if(action.equals(PersistCreateNameRequest.ACTION_PERSIST_CREATE_NAME)) {
            owner.dismissProgressDialog();
            KevoApplication.start(context, owner.uri);
        }
        else if(action.equals(UserCreateRequest.failAction) && owner.submitButton != null) {
            CharSequence message = context.getResources().getString(
                    R.string.installer_failed_to_create_user);

            // Without extras or a substatus entry, the generic installer failure string is kept.
            Bundle extras = intent.getExtras();
            // Only the substatus key's presence decides whether the status codes are used. The
            // status itself falls back to 0 through getInt when its key is absent.
            if(extras != null && extras.get("com.nortafen.kevo.FAILED_SUBSTATUS_CODE_KEY") != null) {
                int substatus
                        = extras.getInt("com.nortafen.kevo.FAILED_SUBSTATUS_CODE_KEY");

                int status = extras.getInt("com.nortafen.kevo.FAILED_STATUS_CODE_KEY");

                message = owner.getErrorMessage(status, substatus, context);
            }
            owner.dismissProgressDialog();
            owner.submitButton.setEnabled(true);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        // any other action re-enables the submit button.
        else if(owner.submitButton != null) {
            owner.dismissProgressDialog();
            owner.submitButton.setEnabled(true);
        }
    }
}
