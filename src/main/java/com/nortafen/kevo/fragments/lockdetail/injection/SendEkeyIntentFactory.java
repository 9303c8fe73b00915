/*
 * Abstracts building an Intent from a Context and a lock id.
 */
package com.nortafen.kevo.fragments.lockdetail.injection;

import android.content.Context;
import android.content.Intent;

public interface SendEkeyIntentFactory {
    Intent createIntent(Context context, String lockId);
}
