/*
 * Hosts the password-change fragment. For the activity's whole lifetime, it passes the success and
 * failure broadcasts of the new-password request to UpdatePasswordReceiver. The receiver is
 * registered in onCreate before the fragment is shown and unregistered in onDestroy.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.nortafen.apiandroidclient.broadcasts.UserPutNewPasswordRequest;

public class UpdatePasswordActivity extends FragmentHostActivity {
  BroadcastReceiver accountReceiver;

  @Override protected Fragment createFragment() {
    return new UpdatePasswordFragment();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    accountReceiver = new UpdatePasswordReceiver(this);
    IntentFilter accountFilter = new IntentFilter();
    accountFilter.addAction(UserPutNewPasswordRequest.successAction);
    accountFilter.addAction(UserPutNewPasswordRequest.failAction);
    LocalBroadcastManager.getInstance(this).registerReceiver(accountReceiver, accountFilter);
    showFragment(true);
  }

  @Override protected void onDestroy() {
    // Unregistered before super.onDestroy, so no broadcast reaches a receiver whose activity is
    // being torn down.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(accountReceiver);
    super.onDestroy();
  }
}
