/*
 * Keeps the logged-in account's credentials as a process-wide singleton tied to the application
 * context. On first creation it moves credentials out of an Android system account of type "Kevo"
 * into private SharedPreferences, or else loads them from there. Static helpers sit on top of that
 * state: getAccount exposes it or throws, and createStartIntent uses it together with the stored
 * verification status to choose the first activity. logout clears the stored and in-memory
 * account, then resets the network, messaging, database, certificate and wearable state.
 */
package com.nortafen.kevo.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.NetworkService;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.apiandroidclient.accounts.MalformedCredentialsException;
import com.nortafen.b.storage.UserRepository;
import com.nortafen.kevo.activities.LoginActivity;
import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.activities.MarketingActivity;
import com.nortafen.kevo.activities.SecurityQuestionsActivity;
import com.nortafen.kevo.activities.WelcomeActivity;
import com.nortafen.kevo.help.compatibility.ResidentialCompatibilityActivity;
import com.nortafen.kevo.integrations.WearSyncManager;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.network.GcmManager;
import com.nortafen.lockstore.CertificateManager;
import com.nortafen.lockstore.DatabaseManager;

/**
 * Manages the user's Kevo account.
 */
public class KevoAccountManager {

    /**
     * This is the name of the private preferences file, and ACCOUNT_DATA_KEY is the single key
     * inside it that holds the serialized credentials.
     */
    private static final String PREFS_KEY = "com.nortafen.kevo.KEVO_ACCOUNT_MANAGER";
    private final static String ACCOUNT_DATA_KEY = "com.nortafen.kevo.ACCOUNT_DATA_KEY";

    @SuppressLint("StaticFieldLeak")
    private static KevoAccountManager instance = null;

    /**
     * The constructor stores the application context rather than the caller's context, so the
     * singleton does not hold on to an activity.
     */
    private Context appContext = null;
    private AccountCredentials account;

    private KevoAccountManager(Context c) {
        appContext = c.getApplicationContext();

        // Move credentials from a system account into SharedPreferences and remove the system account.
        AccountManager accountManager = AccountManager.get(appContext);
        Account[] accountList = accountManager.getAccountsByType("Kevo");
        // Only the first account of this type is migrated. It is removed before saveAccount runs,
        // so if serialization fails the credentials are lost from both places and account stays
        // null.
        if (accountList.length >= 1) {
            Account sourceAccount = accountList[0];
            AccountCredentials accountToKeep = new AccountCredentials(
                    accountManager.getUserData(accountList[0], "com.nortafen.kevo.USER_ID_KEY"),
                    accountManager.getUserData(accountList[0], "com.nortafen.kevo.USER_NAME_KEY"),
                    accountManager.getUserData(accountList[0], "com.nortafen.kevo.USER_AUTH_ID_KEY"),
                    accountManager.getUserData(accountList[0], "com.nortafen.kevo.USER_SHARED_SECRET_KEY"));
            accountManager.removeAccount(sourceAccount, null, null);
            saveAccount(accountToKeep);
        } else {
            // If there is no system account, the credentials come from preferences. A missing or
            // unparsable entry leaves account null, and getAccount then throws.
            try {
                account = loadAccountData();
            } catch (MalformedCredentialsException e) {
                Logger.logFailure("fail", e);
                account = null;
            }
        }
    }

    /**
     * Creates an Intent for starting the appropriate Activity based on whether or not the user is logged in.
     */
    public static Intent createStartIntent(Context context,
                                           Uri intentData,
                                           boolean isCompatibleWithOldDevices,
                                           boolean promoteMarketing) {

        // createStartIntent falls back to the login-side intent from createActivityIntent whenever
        // there is no account, because getAccount throws AccountLoadException into the catch
        // below.
        Intent result;

        try {
            // Status 0 opens WelcomeActivity, 1 opens SecurityQuestionsActivity and 3 opens
            // MainActivity.
            switch (UserRepository.getVerificationStatus(context, getAccount(context).getClientId(), new AccountProvider())) {
                case 0:
                    result = new Intent(context, WelcomeActivity.class);
                    break;
                case 1:
                    result = new Intent(context, SecurityQuestionsActivity.class);
                    break;
                case 3:
                    result = new Intent(context, MainActivity.class);
                    break;
                default:
                    // Any other status, 2 for example, logs the user out and then rethrows.
                    // Control then reaches the same fallback as a missing account.
                    getInstance(context).logout();
                    throw new AccountLoadException();
            }
        } catch (AccountLoadException e) {
            result = createActivityIntent(context, isCompatibleWithOldDevices, promoteMarketing);
        }

        if (intentData != null) {
            result.setData(intentData);
        }

        // FLAG_ACTIVITY_CLEAR_TOP is added on every path, including when intentData was null.
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return result;
    }

    private static Intent createActivityIntent(Context context, boolean isCompatibleWithOldDevices, boolean promoteMarketing) {

        Class clazz;

        // Compatibility takes priority over the other choice. With isCompatibleWithOldDevices
        // false, promoteMarketing picks MarketingActivity, and otherwise LoginActivity is used.
        if (isCompatibleWithOldDevices) {
            clazz = ResidentialCompatibilityActivity.class;
        } else if (!promoteMarketing) {
            clazz = LoginActivity.class;
        } else {
            clazz = MarketingActivity.class;
        }
        return new Intent(context, clazz);
    }

    /**
     * Retrieve the singleton instance.
     */
    public static KevoAccountManager getInstance(Context context) {
        // Locking on the class object means two threads cannot both see null here and build two
        // instances.
        synchronized (KevoAccountManager.class) {
            if (instance == null) {
                instance = new KevoAccountManager(context);
            }

            return instance;
        }
    }

    /**
     * Get the account credentials.
     *
     * @return The account credentials, if available.
     * @throws AccountLoadException If the credentials aren't available.
     */
    public static AccountCredentials getAccount(Context context) throws AccountLoadException {
        // This returns the cached credentials without re-reading preferences, so it only reflects
        // changes made through saveAccount or logout.
        KevoAccountManager instance = getInstance(context);
        if (instance.account != null) {
            return instance.account;
        } else {
            throw new AccountLoadException();
        }
    }

    /**
     * Clear the SharedPreferences account data
     */
    private void clearAccountData() {
        // Removing only the data key leaves anything else in the preferences file untouched.
        SharedPreferences preferences = appContext.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(ACCOUNT_DATA_KEY);
        editor.apply();
    }

    /**
     * Save account credentials to SharedPreferences
     *
     * @param credentials - account credentials
     */
    private void saveAccountData(AccountCredentials credentials) throws MalformedCredentialsException {
        // If serialize throws, nothing is written and the caller sees the
        // MalformedCredentialsException.
        String serializedCredentials = AccountCredentials.serialize(appContext, credentials);
        SharedPreferences preferences = appContext.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ACCOUNT_DATA_KEY, serializedCredentials);
        editor.apply();
    }

    /**
     * Read the account credentials from SharedPreferences.
     *
     * @return The account credentials read from SharedPreferences.
     * @throws MalformedCredentialsException Thrown if reading or parsing the required fields failed.
     */
    private AccountCredentials loadAccountData() throws MalformedCredentialsException {
        SharedPreferences preferences = appContext.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        // A missing key is reported as MalformedCredentialsException, the same as data that fails
        // to parse.
        String serializedAccountData = preferences.getString(ACCOUNT_DATA_KEY, null);
        if (serializedAccountData != null) {
            return AccountCredentials.parse(appContext, serializedAccountData);
        } else {
            throw new MalformedCredentialsException();
        }
    }
    /**
     * Logs out the current user by deleting the account and clearing cached data.
     */
    public void logout() {
        /** Remove account data from SharedPreferences */
        clearAccountData();

        // Nulling account right after clearing storage makes getAccount throw from this point on,
        // before the slower resets below run.
        account = null;

        android.support.v4.content.LocalBroadcastManager.getInstance(appContext)
                .sendBroadcast(new Intent("com.nortafen.kevo.TODO.this.should.go.elsewhere.KILL_ADVERTISEMENT_SERVICE"));

        // The pending requests are cancelled after the account is cleared, so nothing that is
        // re-queued can pick up the old credentials.
        NetworkService.cancelAllRequests(appContext);
        GcmManager.clearRegistration(appContext);
        DatabaseManager.close(appContext);
        CertificateManager.getInstance(appContext, new AccountProvider()).reset(appContext);

        WearSyncManager wearSyncManager = WearSyncManager.getInstance(appContext);
        // Wear support is disabled before the sync, so the sync pushes the logged-out, disabled
        // state to the wearable.
        wearSyncManager.setWearEnabled(false);
        wearSyncManager.syncWithWear();
    }

    /**
     * The in-memory account changes only when serialization succeeds. On failure the error is
     * logged, false is returned and the previous account is kept.
     */
    public boolean saveAccount(AccountCredentials credentials) {
        try {
            saveAccountData(credentials);
            account = credentials;
            return true;
        } catch (MalformedCredentialsException e) {
            Logger.logError(e.toString());
        }
        return false;
    }
}
