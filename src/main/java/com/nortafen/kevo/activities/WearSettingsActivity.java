/*
 * Controls whether the app syncs with wearable devices. onCreate loads the user's admin and owner
 * lock permissions and the stored certificates. It then shows either the device list or a status
 * message, based on the stored wear flag, and registers a local receiver for lock, device and sync
 * broadcasts. setWearEnabled(true) asks WearSyncManager for a node count, while
 * setWearEnabled(false) resets the certificates and the UI. A small integer state drives a
 * non-cancelable progress dialog guarded by a 25-second timeout. The list fragment reads its data
 * back through getDevices and getLocks.
 */
package com.nortafen.kevo.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.broadcasts.UserGetLocksRequest;
import com.nortafen.apiandroidclient.broadcasts.UserPutDeviceRequest;
import com.nortafen.lockstore.Certificate;
import com.nortafen.lockstore.CertificateManager;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.Permission2;
import com.nortafen.kevo.R;
import com.nortafen.kevo.fragments.DeviceListFragment;
import com.nortafen.kevo.integrations.WearSyncManager;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.presentation.BaseActivity;
import com.nortafen.presentation.dialog.ProgressDialogFragment;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

import java.util.HashSet;
import java.util.Set;

public class WearSettingsActivity extends BaseActivity
    implements com.nortafen.kevo.fragments.DataSource {

  private final String noWearablesDialogTag = "NO_WEARABLES_FOUND_DIALOG";
  /**
   * Rebuilt by loadAdminAccounts. Because it is a HashSet, equal permissions are kept once.
   */
  private HashSet<Permission2> adminOwnerAccounts = new HashSet<>();
  /**
   * Read once in onCreate and returned as is by getDevices.
   */
  private Set<Certificate> wearables;

  BroadcastReceiver syncReceiver;
  /**
   * 0 is idle. setState(1) shows the progress dialog, and setState(4) ends a round and returns to
   * 0. Any other value is only stored.
   */
  int state = 0;

  ViewGroup container;
  private Switch enableSwitch;
  private TextView statusText;
  private TextView titleText;

  private DialogFragment progressDialog;
  Handler handler;
  Runnable timeoutRunnable;
  DeviceListFragment wearFragment;

  /** Stores the wear setting; disabling resets the UI and the certificates. */
  final void setWearEnabled(Context context, boolean enabled) {
    // Locks on the activity, so two callers cannot interleave storing the flag with updating the
    // UI.
    synchronized (this) {
      WearSyncManager wearSyncManager = WearSyncManager.getInstance(context);
      wearSyncManager.setWearEnabled(enabled);
      if (!enabled) {
        showState(false);
        // Turning wear off also wipes the stored certificates.
        CertificateManager.getInstance(context, new AccountProvider()).reset(context);
      } else {
        // Enabling does not touch the UI here; the node-count result goes to the callback.
        WearSyncManager.getInstance(this)
            .requestNodeCount(new WearSyncResultCallback(this, wearSyncManager));
      }
    }
  }

  void setState(int state) {
    this.state = state;
    // Example: setState(4) dismisses the dialog and redraws from the stored wear flag. It then
    // recurses once with 0, which matches no case and only stores the value.
    switch (this.state) {
      case 1:
        showProgressDialog();
        break;
      case 4:
        dismissProgressDialog();
        boolean enabled = WearSyncManager.getInstance(this).getWearEnabled();
        showState(enabled);
        setState(0);
        break;
    }
  }

  /** Helper method to switch the UI between the two primary states. */
  void showState(boolean isEnabled) {
    if (isEnabled) {
      titleText.setText(R.string.settings_title__wear_list);
      statusText.setVisibility(View.GONE);
      container.setVisibility(View.VISIBLE);
      // Each time this branch runs, a new fragment replaces whatever the container held, with this
      // activity as its data source.
      wearFragment = new DeviceListFragment();
      wearFragment.setDataSource(this);
      getFragmentManager().beginTransaction().replace(R.id.wear_fragment_container, wearFragment)
          .commit();
    } else {
      titleText.setText(R.string.settings_title__wear_status);
      container.setVisibility(View.GONE);
      statusText.setVisibility(View.VISIBLE);

      final String source = getString(R.string.setup_wear_status_list);
      statusText.setText(String.format(source, getString(R.string.app_name__kevo)));

      // The switch is unchecked and re-enabled so the user can turn wear on again.
      enableSwitch.setChecked(false);
      enableSwitch.setEnabled(true);
    }
  }

  /**
   * Collects the user's admin or owner permissions across all locks for display in the list
   */
  private void loadAdminAccounts() {
    adminOwnerAccounts.clear();
    try {
      AccountCredentials account = KevoAccountManager.getAccount(this);
      for (Lock2 lock : LockManager.getInstance(this, new AccountProvider()).getLocks()) {
        // Only the permission for the signed-in client id matters; locks without one are skipped.
        Permission2 permission = lock.getPermission(account.getClientId());
        if (permission != null) {
          // Matching ignores case, so "admin" and "OWNER" both count.
          if (permission.getType().equalsIgnoreCase("Admin") ||
              permission.getType().equalsIgnoreCase("Owner")) {
            adminOwnerAccounts.add(permission);
          }
        }
      }
    } catch (AccountLoadException e) {
    }
  }

  private void showProgressDialog() {
    final String progressDialogTag = "DEFAULT_PROGRESS_DIALOG_TAG";
    final FragmentManager manager = getSupportFragmentManager();
    // An earlier dialog with the same tag is reused: it is removed and shown again rather than
    // stacked.
    progressDialog = (ProgressDialogFragment) manager.findFragmentByTag(progressDialogTag);
    if (progressDialog == null) {
      MessageDialogBuilder builder = new MessageDialogBuilder();
      String message = getString(R.string.wait_dialog_message__default);
      // New dialogs cannot be cancelled by the user; dismissProgressDialog is what closes them.
      progressDialog = builder.setMessage(message).setCancelable(false).build();
    } else {
      FragmentTransaction transaction = manager.beginTransaction();
      transaction.remove(progressDialog);
      transaction.commit();
    }

    progressDialog.show(manager, progressDialogTag);
    // Every show arms a fresh timeout.
    startTimeout();
  }

  final void cancelTimeout() {
    // handler is created lazily in startTimeout, so before the first dialog there is nothing to
    // cancel.
    if (handler != null) {
      handler.removeCallbacks(timeoutRunnable);
    }
  }

  final void dismissProgressDialog() {
    // The timeout is cancelled only together with an existing dialog.
    if (progressDialog != null) {
      progressDialog.dismiss();
      cancelTimeout();
    }
  }

  final void showNoWearablesDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.setup_wear_no_wear_title)
        .setMessage(R.string.setup_wear_no_wear_message)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          // Closing the no-wearables message in any way turns wear back off.
          @Override public void onDismiss(DialogInterface dialog) {
            setWearEnabled(WearSettingsActivity.this, false);
          }
        })
        .show();
  }

  final void notifyUiThread() {
    // Posts the UI work to the main thread, so this method may be called from a background
    // callback.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        dismissProgressDialog();
        showNoWearablesDialog();
        // Unchecks the switch to match the off state that closing the dialog stores.
        enableSwitch.setChecked(false);
      }
    });
  }

  @Override
  public Set<Certificate> getDevices() {
    return wearables;
  }

  @Override
  public Set<Permission2> getLocks() {
    return adminOwnerAccounts;
  }

  void registerSyncReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(UserGetLocksRequest.successAction);
    filter.addAction(UserGetLocksRequest.failAction);
    filter.addAction("com.nortafen.wear.SYNC_FINISH_BROADCAST");
    filter.addAction(UserPutDeviceRequest.successAction);
    filter.addAction(UserPutDeviceRequest.failAction);
    syncReceiver = new WearSyncStatusReceiver(this);
    LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filter);
  }

  void startTimeout() {
    // The Handler is created on first use and bound to the calling thread's looper. Later calls
    // cancel the pending runnable instead, so at most one timeout is queued.
    if (handler == null) {
      handler = new Handler();
    } else {
      cancelTimeout();
    }

    timeoutRunnable = new WearSettingsRefreshRunnable(this);
    // 25000 ms is 25 seconds before the refresh runnable runs, unless it is cancelled first.
    handler.postDelayed(timeoutRunnable, 25000);
  }

  /** Checks to see if wear is enabled. If the flag is enabled, we show a different layout */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.wear_settings_activity);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The views are looked up before showState, which dereferences them.
    container = (ViewGroup) findViewById(R.id.wear_fragment_container);
    statusText = (TextView) findViewById(R.id.wear_status_text);
    titleText = (TextView) findViewById(R.id.wear_title_text);
    enableSwitch = (Switch) findViewById(R.id.wear_enable_switch);

    // Permissions and certificates are loaded before showState, so the list fragment's data source
    // already holds them.
    loadAdminAccounts();
    AccountProvider accountProvider = new AccountProvider();
    CertificateManager certificateManager = CertificateManager.getInstance(this, accountProvider);
    wearables = certificateManager.getCertificates();

    boolean isEnabled = WearSyncManager.getInstance(this).getWearEnabled();
    // The checked state is set before the listener is attached, so this initial value does not
    // trigger it.
    enableSwitch.setChecked(isEnabled);
    showState(isEnabled);
    enableSwitch.setOnCheckedChangeListener(new WearSettingsCheckedListener(this));

    registerSyncReceiver();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Also drops any pending timeout so it cannot run after the activity is gone.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
    cancelTimeout();
  }
}
