/*
 * Local broadcast receiver created in registerReceiver. Each intent it receives goes straight to
 * the fragment's handleBroadcast.
 */
package com.nortafen.kevo.lockdetail.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockStatusReceiver extends BroadcastReceiver {
    final LockSettingFragment fragment;

    LockStatusReceiver(LockSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.handleBroadcast(context, intent);
    }
}
