/*
 * Base screen for pairing a lock, which moves through pages held in contentHolder while driving
 * enrollment from local broadcasts. registerReceivers must run after onCreate's injection, because
 * it uses broadcastManager. LockSetupReceiver routes each broadcast into handleBroadcast: an
 * enroll start begins a 20-second timeout, a success stores certificates into lockBundle, and a
 * failure shows a dialog through ConnectionStateRunnable. A confirmed lock creation signs the
 * nonce and opens firmware-update or help pages before finishing. The enrolling flag blocks the
 * back button while an enroll runs.
 */
package com.nortafen.kevo.locksetup;

import android.Manifest;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.broadcasts.CreateLockRequest;
import com.nortafen.kevo.R;
import com.nortafen.kevo.activities.ExternalWebViewActivity;
import com.nortafen.kevo.fragments.ActionFragment;
import com.nortafen.kevo.fragments.VideoInstructionFragment;
import com.nortafen.kevo.lockupdate.LockUpdateActivity;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.ByteUtils;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.kevo.view.ConfirmDialogBuilder;
import com.nortafen.kevo.views.PageNavigator;
import com.nortafen.lockstore.Lock2;
import com.nortafen.lockstore.LockManager;
import com.nortafen.lockstore.NonceSigner;
import com.nortafen.presentation.BaseActivity;
import com.nortafen.support.callback.KeyEventCallback;
import com.nortafen.support.callback.event.KeyEvent2;
import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.keytype.KeyTypeCustom;
import com.nortafen.support.keytype.KeyTypeStandard;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public abstract class LockSetupActivity2 extends BaseActivity {
    /**
     * Passed to productResolver to derive the PRODUCT_ID_KEY value stored when an enroll succeeds.
     */
    protected int productType;
    protected String lockName;
    /**
     * Copied into lockBundle under BRAND_NAME_KEY when an enroll succeeds.
     */
    protected String brandName;
    /**
     * Read from the launching intent and kept across recreation through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    protected boolean noCover = false;
    protected PageNavigator contentHolder;
    /**
     * Used only in getProductId, which turns productType into the product id string through
     * getErrorString.
     */
    protected ErrorStringProvider productResolver;
    /**
     * This field and the next two are filled by LockSetupActivityMembersInjector during onCreate's
     * inject call, so nothing may use them before that call.
     */
    DialogFactory dialogProvider;
    LockManager lockRepository;
    LocalBroadcastManager broadcastManager;
    // If this is set, the hardware has already been enrolled
    private String hardwareCert = null;
    /**
     * nonce and lockId, like hardwareCert, come from the enroll-success broadcast and are consumed
     * by enrollLock, which needs all three set first.
     */
    private String nonce = null;
    private String lockId = null;
    /**
     * Both dialogs are built lazily once and then reused, and are shown only when not already
     * showing, so repeated failures do not stack copies.
     */
    private AlertDialog alreadyEnrolledDialog;
    private AlertDialog setupFailureDialog;
    /**
     * enrollTimeoutTask runs on enrollTimer, while delayedTask runs on a Timer that has no field,
     * so only the task itself can be cancelled later.
     */
    private TimerTask enrollTimeoutTask = null;
    private Timer enrollTimer = null;
    private TimerTask delayedTask = null;
    private ProgressDialog progressDialog;
    private BroadcastReceiver enrollReceiver;
    private BroadcastReceiver bluetoothReceiver;
    private LocationListener locationListener;
    /**
     * Set when an enroll starts and cleared on failure; while it is true, the back button does
     * nothing.
     */
    boolean enrolling = false;
    /**
     * Collects the timezone offset and the lock certificates, and is handed to
     * LocationUpdateListener.
     */
    Bundle lockBundle = new Bundle();

    protected void registerReceivers() {
        // create broadcast receiver to listen for enroll broadcasts
        this.enrollReceiver = new LockSetupReceiver(this);

        // Register to listen for changes to our enroll results so we know what
        // to update
        IntentFilter iF = new IntentFilter();
        iF.addAction(CreateLockRequest.failAction);
        iF.addAction(CreateLockRequest.successAction);
        iF.addAction("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST");
        iF.addAction("com.nortafen.kevo.ENROLL_LOCK_SUCCESS_BROADCAST");
        iF.addAction("com.nortafen.kevo.ENROLL_LOCK_BEGIN_BROADCAST");
        iF.addAction("com.nortafen.kevo.ENROLL_LOCK_FAIL_BROADCAST");
        broadcastManager.registerReceiver(enrollReceiver, iF);

        // Register to listen for changes to the bluetooth state
        bluetoothReceiver = new BluetoothStateReceiver(this);
        IntentFilter bF = new IntentFilter();
        bF.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Bluetooth state changes are system broadcasts, so this receiver uses the activity's own
        // registerReceiver rather than the local manager, and onDestroy unregisters each one the
        // matching way.
        registerReceiver(this.bluetoothReceiver, bF);
    }

    /**
     * Presents a dialog to allow the user to abort the linking process.
     */
    void showExitConfirm() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.pref_hint_cancel)
                .setMessage(R.string.pref_hint_cancel_sub)
                .setPositiveButton(android.R.string.yes, new FinishOnClickListener(this))
                .setNegativeButton(android.R.string.no, null)
                .create()
                .show();
    }

    public void showProgress() {
        progressDialog.show();
    }

    protected void requestLocationUpdates() {
        LocationManager locationManager =
                (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        try {
            // Removing any earlier listener first keeps a single subscription when this runs
            // again, for example after a permission grant.
            unsubscribeLocation();

            locationListener = new LocationUpdateListener(this, lockBundle);
            Logger.logVerbose("requesting location updates");
            // Uses the network provider, with updates at most every 2000 ms and only after 10
            // metres of movement.
            locationManager.requestLocationUpdates(
                    "network", 2000L, 10.0F, locationListener);
        } catch (SecurityException e) {
            Logger.logError(e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Leave the setup if the user did not turn bluetooth on
        if (requestCode == 133) {
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            if (!bluetooth.isEnabled()) {
                this.finish();
            }
        }
    }

    /**
     * Maps a lock's upgrade status to a help message: 1 gives critical, 4 or 5 gives required, and
     * 7 gives incomplete. Any other status returns null, and enrollLock then opens no page.
     */
    private String messageForCode(int upgradeStatus) {
        String message = null;

        switch (upgradeStatus) {
            case 1:
                message = getString(R.string.lock_upgrade_fw_critical);
                break;
            case 4:
            case 5:
                message = getString(R.string.lock_upgrade_fw_required);
                break;
            case 7:
                message = getString(R.string.lock_upgrade_fw_incomplete);
                break;
        }

        return message;
    }

    /**
     * Runs once the server confirms lock creation. It passes lockId and the decoded hardware
     * certificate and nonce to NonceSigner, then opens LockUpdateActivity in forced mode if the
     * bolt reads locked; otherwise it opens a help page when messageForCode has one. It finishes
     * in every case. onEnrollSuccess must have set lockId, hardwareCert and nonce first.
     */
    private void enrollLock(Context context) {
        NonceSigner signer = new NonceSigner(getApplicationContext(), new AccountProvider());
        signer.storeNonceHmac(UUID.fromString(lockId), Base64.decode(hardwareCert, Base64.NO_WRAP), Base64.decode(nonce, Base64.NO_WRAP));

        progressDialog.dismiss();

        Lock2 lock = lockRepository.findLock(lockId);

        if (lock.getBoltState().isLocked()) {
            Intent intent = new Intent(this, LockUpdateActivity.class);
            intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);

            intent.putExtra("com.nortafen.kevo.LockUpdateActivity.FORCED_KEY", true);

            startActivity(intent);
        } else {
            String message = messageForCode(lock.getUpgradeStatus());
            if (message != null) {
                ExternalWebViewActivity.start(this, message, getString(R.string.action_link_kevo));
            }
        }

        finish();
    }

    final void handleBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        Logger.logVerbose("Got broadcast: " + action);

        if (action.equals("com.nortafen.kevo.ENROLL_LOCK_BEGIN_BROADCAST")) {
            // A hardware certificate that reports an enrolled lock shows the already-enrolled
            // dialog; otherwise the enroll timeout starts.
            if (extras != null && checkHardwareCert(extras.getByteArray("com.nortafen.kevo.HARDWARE_CERTIFICATE_KEY"))) {
                // checkHardwareCert has already shown this dialog, so this call finds it showing
                // and does nothing more.
                showAlreadyEnrolled();
            } else {
                startEnrollTimeout();
            }
        } else if (action.equals("com.nortafen.kevo.ENROLL_LOCK_SUCCESS_BROADCAST")) {

            onEnrollSuccess(intent);

        } else if (action.equals("com.nortafen.kevo.ENROLL_LOCK_FAIL_BROADCAST")) {

            boolean certError = false;

            if (extras != null) {
                // Result -11 is the only value treated as a certificate error, which
                // ConnectionStateRunnable turns into the setup-failure dialog; extras without the
                // key read as 0.
                if (extras.getInt("com.nortafen.kevo.CERT_RESULT_KEY") == -11) {
                    certError = true;
                }
            }

            onEnrollFailed(certError);

            // On a connection error, stay on the detail fragment and re-enable its
            // button so the user can retry
        } else if (action.equals("com.nortafen.kevo.CONNECTION_FAIL_BROADCAST")) {
            showNetworkError(context);
        } else if (action.equals(CreateLockRequest.failAction)) {
            showConnectionError();

            // Re-enable the detail fragment so the user can retry
            ActionFragment currentFragment = contentHolder.getCurrentFragment();
            // The progress dialog is dismissed only when the detail page is current.
            if (currentFragment instanceof LockDetailFragment) {
                ((LockDetailFragment) currentFragment).setActionEnabled(true);
                progressDialog.dismiss();
            }

        } else {
            // Only a lock-creation success enrolls; enrollLock finishes the activity itself before
            // the finish call below.
            if (action.equals(CreateLockRequest.successAction)) {
                enrollLock(context);
            }

            // Any other broadcast ends the setup
            finish();
        }
    }

    /**
     * Stores the certificates and lock details of a successful enroll, then either shows the
     * already-enrolled dialog or continues after a short delay.
     */
    private void onEnrollSuccess(Intent intent) {
        Bundle extras = intent.getExtras();
        String deviceCert = extras.getString("com.nortafen.kevo.LOCK_DEVICE_CERT_KEY");
        String sessionCert = extras.getString("com.nortafen.kevo.LOCK_SESSION_CERT_KEY");
        String lockVersion = extras.getString("com.nortafen.kevo.LOCK_VERSION_KEY");
        // These three values are kept in fields for enrollLock, which runs later when the server
        // confirms the lock.
        hardwareCert = extras.getString("com.nortafen.kevo.LOCK_HARDWARE_CERT_KEY");
        lockId = extras.getString("com.nortafen.kevo.LOCK_ID_KEY");
        nonce = extras.getString("com.nortafen.kevo.LOCK_NONCE");
        lockBundle.putString("com.nortafen.kevo.LOCK_VERSION_KEY", lockVersion);
        lockBundle.putString("com.nortafen.kevo.LOCK_DEVICE_CERT_KEY", deviceCert);
        lockBundle.putString("com.nortafen.kevo.LOCK_HARDWARE_CERT_KEY", hardwareCert);
        lockBundle.putString("com.nortafen.kevo.LOCK_SESSION_CERT_KEY", sessionCert);
        lockBundle.putString("com.nortafen.kevo.BRAND_NAME_KEY", brandName);
        lockBundle.putString("com.nortafen.kevo.PRODUCT_ID_KEY", getProductId(productType));
        // Cancelling first stops the 20-second timeout from reporting a failure after this
        // success.
        cancelTimers();
        // Here the certificate arrives as base64 text, unlike the raw bytes of the begin
        // broadcast, so it is decoded before checking.
        if (checkHardwareCert(Base64.decode(hardwareCert, Base64.NO_WRAP))) {
            showAlreadyEnrolled();
        } else {
            delayedTask = new DelayedPostTask(this);
            // A new Timer is made on each success; after 3000 ms DelayedPostTask posts a
            // RetryRunnable to the main thread.
            new Timer().schedule(delayedTask, 3000L);
        }
    }

    /**
     * Can be called from the timeout's Timer thread, so the dialog choice is passed to the UI
     * thread. A finishing activity gets no dialog, but enrolling is still reset.
     */
    void onEnrollFailed(boolean certError) {
        enrolling = false;
        if (!isFinishing()) {
            runOnUiThread(new ConnectionStateRunnable(this, certError));
            cancelTimers();
        }
    }

    /**
     * Returns true, and shows the already-enrolled dialog, when the value of
     * field 115 of the hardware certificate reads 3.
     */
    private boolean checkHardwareCert(byte[] certToCheck) {
        boolean enrolled = false;

        if ((certToCheck != null)) {
            TlvMessage hardwareCertTlv = new TlvMessage(certToCheck);

            byte hardwareValue[] = hardwareCertTlv.getValue((byte) 115);
            // The value of tag 115 is read as a big-endian 16-bit number, so the bytes 00 03 give
            // 3.
            int certValue = ByteUtils.readBigEndianShort(hardwareValue);

            if (certValue == 3) {
                showAlreadyEnrolled();
                enrolled = true;
            }
        }

        return enrolled;
    }

    private String getProductId(int product) {
        return productResolver.getErrorString(product);
    }

    /**
     * Shows a toast, then posts FragmentRefreshTask to the main looper, which re-enables the
     * detail page's button unless the activity is finishing.
     */
    private void showNetworkError(Context context) {
        Toast.makeText(context, "Network unavailable.", Toast.LENGTH_SHORT).show();

        Handler handler = new Handler(this.getMainLooper());
        handler.post(new FragmentRefreshTask(this));
    }

    /**
     * Marks the enroll as running and keeps the screen on. Only when the video instruction page is
     * current does it advance a page and restart the 20-second timeout, cancelling any pending
     * one. On any other page both flags stay set with no timeout running.
     */
    private void startEnrollTimeout() {
        this.enrolling = true;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ActionFragment fragment = contentHolder.getCurrentFragment();

        if (fragment instanceof VideoInstructionFragment) {
            if (contentHolder != null) {
                contentHolder.navigateNext(null);
            }

            if (this.enrollTimeoutTask != null) {
                this.enrollTimeoutTask.cancel();
            }

            this.enrollTimeoutTask = new EnrollTimeoutTask(this);
            this.enrollTimer = new Timer();
            this.enrollTimer.schedule(this.enrollTimeoutTask, 20000L);
        }
    }

    /**
     * Cancels the pending tasks but not enrollTimer, which onDestroy cancels; cancelling a task
     * that already ran just returns false.
     */
    private void cancelTimers() {
        try {
            if (this.enrollTimeoutTask != null) {
                this.enrollTimeoutTask.cancel();
            }
            if (this.delayedTask != null) {
                this.delayedTask.cancel();
            }
        } catch (Exception e) {
            Logger.logFailure("Cancel FailureTimer and SuccessTimerTasks failed", e);
        }
    }

    private void showConnectionError() {
        new AlertDialog.Builder(this)
                .setMessage("Please ensure your device has a proper internet connection.")
                .setPositiveButton(android.R.string.ok, null)
                .setTitle("Connection Error")
                .create().show();
    }

    /**
     * Builds the dialog through createConfirmDialog on first use. Its extra buttons depend on
     * which DialogFactory was injected.
     */
    final void showSetupFailure() {
        if (this.setupFailureDialog == null) {
            this.setupFailureDialog = dialogProvider.createConfirmDialog(this);
        }
        if (!this.setupFailureDialog.isShowing()) {
            this.setupFailureDialog.show();
        }
    }

    /**
     * Uses the same lazy build-and-show-once steps as showSetupFailure, with createFinishDialog.
     */
    final void showAlreadyEnrolled() {
        if (this.alreadyEnrolledDialog == null) {
            this.alreadyEnrolledDialog = dialogProvider.createFinishDialog(this);
        }
        if (!this.alreadyEnrolledDialog.isShowing()) {
            this.alreadyEnrolledDialog.show();
        }
    }

    final void showBluetoothDisabled() {
        // Unlike the two cached dialogs above, a new prompt is built on each call.
        ConfirmDialogBuilder.createConfirmDialog(this, new BluetoothEnableCallback(this)).create().show();
    }

    private void startLocationIfPermitted() {
        // Before Android 6.0 permissions are granted at install, so updates start at once; on
        // later versions they start only if coarse location is already granted, and otherwise
        // onRequestPermissionsResult can start them.
        if (VERSION.SDK_INT < VERSION_CODES.M
                || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            requestLocationUpdates();
        }
    }

    private void unsubscribeLocation() {
        LocationManager locationManager =
                (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        if (locationListener != null) {
            try {
                Logger.logVerbose("unsubscribe location listener");
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException e) {
                Logger.logFailure("unsubscribeLocationListener", e);
            }
        }

        // The field is cleared even when removal failed, so a later call does not try the same
        // listener again.
        locationListener = null;
    }

    @Override
    public void onBackPressed() {
        // While an enroll runs, the back press is swallowed entirely, with no dialog.
        if (!enrolling) {
            showExitConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection follows super.onCreate, filling the three injected fields before anything uses
        // them.
        super.onCreate(savedInstanceState);
        ((KevoApplication) getApplication()).getLockSetupComponentBuilder().build().inject(this);
        setContentView(R.layout.activity_lock_setup);

        Bundle intentBundle = getIntent().getExtras();
        if (intentBundle != null) {
            // Defaults to false when the extra is missing; onRestoreInstanceState overrides it
            // with the saved value on recreation.
            noCover = intentBundle.getBoolean("com.nortafen.kevo.NO_COVER_KEY", false);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.action_link_kevo);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        startLocationIfPermitted();

        // The calendar's GMT zone does not affect the result: the offset is taken in hours from
        // the device's default zone, so "-05:00" becomes -5.0 and "+05:30" becomes 5.5.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        Date currentLocalTime = calendar.getTime();
        double timezoneOffset = TimeZone.getDefault().getOffset(currentLocalTime.getTime()) / 3600000.0;
        lockBundle.putDouble("com.nortafen.kevo.LOCK_EVENT_TIMEZONE_OFFEST", timezoneOffset);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Registering Lock");
        progressDialog.setMessage("Please wait a moment...");
        progressDialog.setIndeterminate(true);
        // The dialog cannot be cancelled, so the user cannot close it while the lock registers;
        // enrollLock dismisses it, as does a creation failure on the detail page.
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logVerbose("onDestroy");

        if (delayedTask != null) {
            delayedTask.cancel();
        }
        if (enrollTimeoutTask != null) {
            enrollTimeoutTask.cancel();
        }
        // Cancelling the Timer also ends its background thread.
        if (enrollTimer != null) {
            enrollTimer.cancel();
        }

        unsubscribeLocation();

        broadcastManager.unregisterReceiver(enrollReceiver);
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                showExitConfirm();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Publishes a custom key type with code 16 to the BLE state's KeyEventCallback subscribers
        // on pause, while onResume publishes a standard key type, so the two follow the activity's
        // visibility.
        super.onPause();
        KevoApplication kevoApp = (KevoApplication) getApplication();
        KeyEvent2 keyEvent = new KeyEvent2(new KeyTypeCustom((byte) 16));
        kevoApp.getBleState().publish(KeyEventCallback.class, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers no results
        if (grantResults.length > 0) {
            // Only the first grant result is checked, and a grant starts location updates.
            switch (grantResults[0]) {
                case PackageManager.PERMISSION_GRANTED:
                    requestLocationUpdates();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the value that onSaveInstanceState wrote under the same key.
        noCover = savedInstanceState.getBoolean("com.nortafen.kevo.NO_COVER_KEY", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        KevoApplication kevoApp = (KevoApplication) getApplication();
        KeyEvent2 keyEvent = new KeyEvent2(new KeyTypeStandard());
        kevoApp.getBleState().publish(KeyEventCallback.class, keyEvent);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("com.nortafen.kevo.NO_COVER_KEY", noCover);
    }
}
