/*
 * Builds the help settings screen from an XML preference resource and attaches one shared click
 * listener to its items. The feature-guide item is wired only if the stored account's user record
 * has feature id 8, and it is removed otherwise. If the account cannot be loaded, the item stays
 * on screen with no listener. The fragment also supplies the Bluetooth reset confirmation dialog
 * and a helper that wraps a URL in a view intent, and the click listener uses both.
 */
package com.nortafen.kevo.help;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;

import com.nortafen.analytics.Logger;
import com.nortafen.apiandroidclient.accounts.AccountCredentials;
import com.nortafen.apiandroidclient.accounts.AccountLoadException;
import com.nortafen.b.storage.UserRepository;
import com.nortafen.kevo.R;
import com.nortafen.kevo.network.AccountProvider;
import com.nortafen.kevo.util.KevoAccountManager;

public class HelpPreferenceFragment extends PreferenceFragment {

    /**
     * Builds an implicit ACTION_VIEW intent, so whichever installed app handles the URL's scheme
     * opens it.
     */
    static Intent createViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }


    void showBluetoothResetDialog(Activity activity) {
        String title = getString(R.string.bluetooth_issues);
        // May be null on hardware without Bluetooth; the confirm listener checks for that before
        // acting.
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String
                message = String.format(getString(R.string.message_bluetooth_disable_enable), getString(R.string.app_brand_name));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new BluetoothResetClickListener(this, bluetoothAdapter, activity, title))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing false applies the XML defaults only if they have never been applied before, so
        // values the user has changed are kept.
        PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences_help, false);
        addPreferencesFromResource(R.xml.preferences_help);

        PreferenceScreen screen = this.getPreferenceScreen();
        Activity activity = this.getActivity();
        // A single listener instance serves every item and tells them apart by preference key.
        Preference.OnPreferenceClickListener clickListener = new HelpPreferenceClickListener(this, activity);

        screen.findPreference("help_support_center").setOnPreferenceClickListener(clickListener);
        screen.findPreference("help_user_guide").setOnPreferenceClickListener(clickListener);
        screen.findPreference("help_legal_center").setOnPreferenceClickListener(clickListener);
        screen.findPreference("help_bluetooth").setOnPreferenceClickListener(clickListener);
        screen.findPreference("help_door_handing").setOnPreferenceClickListener(clickListener);
        screen.findPreference("help_lock_calibration").setOnPreferenceClickListener(clickListener);
        screen.findPreference("device_compatibility").setOnPreferenceClickListener(clickListener);

        try {
            AccountCredentials acc = KevoAccountManager.getAccount(activity);

            Preference keyFeatures = screen.findPreference("help_kevo_features");
            boolean hasFeature = UserRepository.hasFeature(activity, 8, acc.getClientId(), new AccountProvider());

            if (hasFeature) {
                keyFeatures.setOnPreferenceClickListener(clickListener);
            } else {
                // Removing the item hides the feature guide entirely for accounts without the
                // feature.
                screen.removePreference(keyFeatures);
            }

        }  catch (AccountLoadException ex) {
            // On failure the error is only logged; the items above are already wired, but the
            // feature-guide item stays visible with no click listener.
            Logger.logError(ex.toString());
        }

    }
}
