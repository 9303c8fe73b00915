/*
 * Hosts an injected lock-list fragment and the user menu, and acts on deep links and dialog
 * callbacks. onCreate injects dependencies first, clears web cookies, asks NetworkService for the
 * user profile and checks Google Play services. It then places the lock list and handles any link
 * in the launch intent. onResume shows a Bluetooth warning once per activity instance when there
 * is no adapter or it is off. Server requests are sent as actions to NetworkService, and dialogs
 * are looked up by fragment tag before being built, so a restored one is reused.
 */
package com.nortafen.kevo.activities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.AndroidRuntimeException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.kevo.R;
import com.nortafen.kevo.help.HelpActivity;
import com.nortafen.kevo.locklist.BaseLockListFragment;
import com.nortafen.kevo.locklist.LockListNavigator;
import com.nortafen.kevo.locksetup.LockSetupActivity;
import com.nortafen.kevo.network.LogoutHelper;
import com.nortafen.kevo.util.KevoAccountManager;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.presentation.BluetoothWarningListener;
import com.nortafen.presentation.BluetoothWarningDialogFragment;
import com.nortafen.presentation.dialog.AlertButtonListener;
import com.nortafen.presentation.dialog2.MessageDialogBuilder;

import javax.inject.Inject;

/**
 * Main activity hosting the lock list.
 */
public class MainActivity extends TransitionActivity implements LockListNavigator,
        AlertButtonListener, BluetoothWarningListener {

    /**
     * Compared in onAlertButtonClick to route clicks from the eKey acceptance dialog.
     */
    private final static String ACCEPT_EKEY_DIALOG_TAG = "ACCEPT_EKEY_DIALOG_TAG";

    /**
     * This field and lockListFragment are filled by the inject call in onCreate, so they are null
     * before it runs.
     */
    @Inject
    LogoutHelper logoutHelper;

    @Inject
    BaseLockListFragment lockListFragment;

    /**
     * Holds the last dialog returned by getProgressDialog; hideLoading dismisses it and does
     * nothing while it is null.
     */
    private DialogFragment progressDialog;
    /**
     * Plain field that is not saved, so a recreated activity can show the warning again.
     */
    private boolean bluetoothWarningShown = false;

    /**
     * Shows the Bluetooth warning dialog under its tag. getCompatibilityDialog returns an attached
     * instance when one exists, and the isAdded check then keeps it from being shown a second
     * time.
     */
    @Override
    public void showLoading() {
        BluetoothWarningDialogFragment compatibilityDialog = getCompatibilityDialog();
        if (!compatibilityDialog.isAdded())
            compatibilityDialog.show(getSupportFragmentManager(),
                    "com.nortafen.presentation.CompatibilityDialogFragment");

    }

    /**
     * Shows a non-cancelable message dialog for the given string resource, reusing the tagged one
     * if it is attached. onAlertButtonClick calls it with ekey_update_message after sending an
     * eKey answer.
     */
    @Override
    public void showError(int errorId) {
        DialogFragment progressDialog = getProgressDialog(errorId);
        if (!progressDialog.isAdded())
            progressDialog.show(getSupportFragmentManager(), "DEFAULT_PROGRESS_DIALOG_TAG");
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only the eKey acceptance dialog is handled, and other tags fall through to an empty default.
     * Without arguments nothing is sent and no message is shown.
     */
    @Override
    public void onAlertButtonClick(int which, String tag, Bundle arguments) {

        switch (tag) {
            case ACCEPT_EKEY_DIALOG_TAG:
                if (arguments != null) {
                    sendLockStatusChange(which, arguments);
                    showError(R.string.ekey_update_message);
                }
                break;
            default:
        }
    }

    @Override
    public void onBluetoothWarningNegativeClick(DialogFragment dialogFragment) {
    }

    /**
     * Asks the system to turn Bluetooth on; the result of that request is not read here.
     */
    @Override
    public void onBluetoothWarningPositiveClick(DialogFragment dialogFragment) {
        Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivity(bluetoothIntent);
    }

    /**
     * A which of 1 maps to "Accepted", and any other value, for example 0 or -1, maps to
     * "Rejected". The lock and permission ids are copied from the dialog arguments under the same
     * keys, so a missing key is passed on as null.
     */
    private void sendLockStatusChange(int action, Bundle params) {

        String lockId = params.getString("com.nortafen.kevo.LOCK_ID_KEY");
        String lockPermissionId = params.getString("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY");
        String newStatus = action == 1 ? "Accepted" : "Rejected";

        Intent intent = new Intent(this, NetworkService.class);
        intent.setAction("com.nortafen.kevo.LOCK_STATUS_CHANGE_ACTION");
        intent.putExtra("com.nortafen.kevo.LOCK_PERMISSION_ID_KEY", lockPermissionId);
        intent.putExtra("com.nortafen.kevo.LOCK_ID_KEY", lockId);
        intent.putExtra("com.nortafen.kevo.LOCK_STATUS_KEY", newStatus);

        startService(intent);
    }

    /**
     * Looks up the dialog by tag first, and only a newly built one gets the message argument, so
     * an attached dialog keeps the text it was built with. Either way the result is stored in
     * progressDialog for hideLoading.
     */
    private DialogFragment getProgressDialog(int message) {
        DialogFragment progressDialog = (DialogFragment)
                getSupportFragmentManager().findFragmentByTag("DEFAULT_PROGRESS_DIALOG_TAG");
        if (progressDialog == null) {
            progressDialog = new MessageDialogBuilder()
                    .setMessage(getString(message))
                    .setCancelable(false)
                    .build();
        }
        this.progressDialog = progressDialog;
        return this.progressDialog;
    }

    /**
     * Acts only on URIs whose scheme is unikey, in any letter case, and then only when the whole
     * URI string equals one of three string resources. One match opens lock setup without its
     * cover, and the other two open web pages. Any other URI is ignored, as is a null one.
     */
    private void handleDeepLink(Uri data) {
        if (data == null) {
            return;
        }
        String scheme = data.getScheme();
        if ("unikey".equalsIgnoreCase(scheme)) {
            if (data.toString().equals(getString(R.string.scan_a_lock))) {
                Intent scanActivity = new Intent(this, LockSetupActivity.class);
                scanActivity.putExtra("com.nortafen.kevo.NO_COVER_KEY", true);
                startActivityWithTransition(scanActivity, new DarkThemeComponentFactory());
            } else if (data.toString().equals(getString(R.string.help_me_resolve))) {
                openWebPage(getString(R.string.kevo_success_url));
            } else if (data.toString().equals(getString(R.string.how_to_add_a_lock))) {
                openWebPage(getString(R.string.kevo_howto_url));
            }
        }
    }

    /**
     * Opens the URL inside ExternalWebViewActivity with a fixed title.
     */
    private void openWebPage(String url) {
        ExternalWebViewActivity.start(MainActivity.this, url, "Update Lock");
    }

    /**
     * Starts a profile fetch for the stored account's client id. If the account cannot be loaded,
     * the error is only logged and no request is sent.
     */
    private void requestUserProfile() {
        try {
            AccountCredentials account = KevoAccountManager.getAccount(this);

            Intent intent = new Intent(MainActivity.this, NetworkService.class);
            intent.setAction("com.nortafen.kevo.USER_GET_PROFILE_ACTION");
            intent.putExtra("com.nortafen.kevo.USER_ID_KEY", account.getClientId());
            MainActivity.this.startService(intent);
        } catch (AccountLoadException e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * Yes and No get listener objects bound to this activity; the dialog itself does no sign-out
     * work.
     */
    private void showSignOutDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to sign out?")
                .setPositiveButton(android.R.string.yes, new RetryDialogListener(this))
                .setNegativeButton(android.R.string.no, new DismissDialogListener(this))
                .show();
    }

    /**
     * Returns the attached dialog with this tag when there is one, otherwise a new one that has
     * not been shown yet.
     */
    private BluetoothWarningDialogFragment getCompatibilityDialog() {
        BluetoothWarningDialogFragment compatibilityDialog = (BluetoothWarningDialogFragment)
                getSupportFragmentManager().findFragmentByTag("com.nortafen.presentation.CompatibilityDialogFragment");
        if (compatibilityDialog == null) {
            compatibilityDialog = BluetoothWarningDialogFragment.newInstance(false);
        }
        return compatibilityDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((KevoApplication) getApplication()).getMainActivitySubcomponent().injector().inject(this);

        setContentView(R.layout.activity_home);

        setPendingTransition(new LightThemeComponentFactory());

        // removeAllCookies exists from API 21, so on older versions cookies are left as they are.
        // A runtime error from the cookie manager is logged instead of ending onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                CookieManager.getInstance().removeAllCookies(null);
            }  catch (AndroidRuntimeException e) {
                Logger.logError(e.toString());
            }
        }

        requestUserProfile();

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        // 0 means Google Play services are available.
        if(resultCode != 0) {
            // Any non-zero code shows the system's resolution dialog with request code 1, and the
            // activity goes on loading.
            apiAvailability.getErrorDialog(this, resultCode, 1).show();
        }

        // Runs on every onCreate, so after recreation the injected instance replaces whatever
        // fragment was restored in that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.lock_list_fragment, lockListFragment).commit();

        Intent intent = getIntent();
        if (intent != null) {
            handleDeepLink(intent.getData());
        }
    }

    /**
     * Adds the user menu items after anything the superclass added; returning true lets the menu
     * show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.user_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The three known items return true as handled, and unknown ids go to the superclass.
        switch (menuItem.getItemId()) {
            case R.id.sign_out:
                showSignOutDialog();
                break;
            case R.id.settings:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivityWithTransition(settingsIntent, new DarkThemeComponentFactory());
                break;
            case R.id.help:
                Intent helpIntent = new Intent(this, HelpActivity.class);
                startActivityWithTransition(helpIntent, new DarkThemeComponentFactory());
                break;
            default:
                return super.onOptionsItemSelected(menuItem);

        }
        return true;
    }


    /**
     * Checked on every resume, but the flag limits the warning to the first time Bluetooth is
     * found missing or off. Turning Bluetooth on later does not reset the flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            if (!bluetoothWarningShown) {
                bluetoothWarningShown = true;
                showLoading();
            }
        }
    }
}
