/*
 * Builds an explicit Intent that targets SendEkeyActivity and carries the lock id as a string
 * extra.
 */
package com.nortafen.kevo.fragments.lockdetail.injection;

import android.content.Context;
import android.content.Intent;

import com.nortafen.kevo.sendekey.SendEkeyActivity;

public class SendEkeyIntentFactoryImpl implements SendEkeyIntentFactory {
    @Override
    public Intent createIntent(Context context, String lockId) {
        Intent intent = new Intent(context, SendEkeyActivity.class);
        // The target activity has to read the id under this exact key, and putExtra stores a null
        // lockId as it is.
        intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        return intent;
    }
}
