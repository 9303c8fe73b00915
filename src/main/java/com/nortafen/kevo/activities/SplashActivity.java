/*
 * Routes the app at start-up. onCreate builds the injection component and hands the launching
 * intent's data and extras to the router. Each resume calls handleRouting, which toggles a shared
 * static flag. As a result, the first resume subscribes the compatibility presenter, and the next
 * resume without a fresh intent finishes the activity. A Bluetooth warning answer either routes at
 * once or starts a repeating wait task behind a progress dialog. Alert clicks close the screen.
 */
package com.nortafen.kevo.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.presentation.BluetoothWarningListener;
import com.nortafen.presentation.CompatibilityPresenter;
import com.nortafen.presentation.dialog.AlertButtonListener;

import java.util.Timer;

/**
 * A start-up screen that acts as a router.
 */
public class SplashActivity extends android.support.v7.app.AppCompatActivity
    implements AlertButtonListener,
    BluetoothWarningListener {
  /**
   * Static, so the flag outlives a single instance. It flips on every handleRouting call and is
   * reset to false by onNewIntent, and by onDestroy when finishing.
   */
  private static boolean sShouldExit = false;
  CompatibilityPresenter deviceCompatibilityPresenter;
  IntentRouter router;

  final void handleRouting() {
    // Trace: on the first resume the flag is false, so it is set true and the presenter
    // subscribes. The next resume reads true, sets it back to false and finishes.
    boolean wasExited = shouldExitOnNextResume();
    setShouldExitOnNextRoute(!wasExited);
    if (wasExited) {
      finish();
      return;
    }

    deviceCompatibilityPresenter.subscribe();
  }

  static synchronized void setShouldExitOnNextRoute(boolean enabled) {
    sShouldExit = enabled;
  }

  private boolean shouldExitOnNextResume() {
    return sShouldExit;
  }

  @Override public void onAlertButtonClick(int resultCode, String action, Bundle extras) {
    finish();
  }

  @Override public void onBluetoothWarningNegativeClick(DialogFragment dialog) {
    handleRouting();
  }

  @Override public void onBluetoothWarningPositiveClick(DialogFragment dialog) {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    // Without a Bluetooth adapter there is nothing to switch on, so no dialog or task is started.
    if (adapter == null) {
      return;
    }

    ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setTitle("Starting Bluetooth");
    progressDialog.setMessage("Please wait a moment...");
    progressDialog.setIndeterminate(true);
    progressDialog.show();

    BluetoothEnableWaitTask task = new BluetoothEnableWaitTask(this, adapter, progressDialog);
    // The task receives the adapter and the dialog. It runs first after 2000 ms and then every
    // 2000 ms.
    new Timer().schedule(task, 2000, 2000);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((KevoApplication) getApplication()).splashComponentBuilder()
        .setFragmentManager(getSupportFragmentManager())
        .setActivity(this)
        .build()
        .injectSplash(this);

    Intent intent = getIntent();
    // router is not assigned anywhere in this class, so the injection call above must have set it
    // before these calls.
    router.setUri(intent.getData());
    router.setExtras(intent.getExtras());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only a real finish resets the flag. A destroy for a configuration change leaves it as it
    // was.
    if (isFinishing()) {
      setShouldExitOnNextRoute(false);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    router.setExtras(intent.getExtras());
    router.setUri(intent.getData());
    // A fresh intent means routing should run again, so the next resume subscribes instead of
    // finishing.
    setShouldExitOnNextRoute(false);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pairs with the subscribe in handleRouting, so the presenter is unsubscribed on every pause.
    deviceCompatibilityPresenter.unsubscribe();
  }

  @Override
  protected void onResume() {
    super.onResume();
    handleRouting();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the router's extras are saved, and only when present.
    if (router.getExtras() != null) {
      outState.putAll(router.getExtras());
    }
  }
}
