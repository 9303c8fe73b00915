/*
 * Routes clicks on help preference items by key. Most keys produce an intent, either an
 * ACTION_VIEW intent for a fixed web address or an explicit intent for an in-app screen, and the
 * fragment then starts it. The Bluetooth key instead opens the reset dialog through the fragment
 * and starts nothing.
 */
package com.nortafen.kevo.help;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.nortafen.kevo.help.compatibility.ResidentialCompatibilityActivity;

class HelpPreferenceClickListener implements Preference.OnPreferenceClickListener {

    final Activity activity;

    final HelpPreferenceFragment fragment;

    HelpPreferenceClickListener(HelpPreferenceFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = null;

        // Keys not listed here leave intent null, so clicking such an item starts nothing.
        switch (preference.getKey()) {
            case "help_support_center":
                intent = HelpPreferenceFragment.createViewIntent("https://lockmaker.example/support");
                break;
            case "help_user_guide":
                intent = new Intent(activity, SelectInstallationGuideActivity.class);
                break;
            case "help_legal_center":
                intent = HelpPreferenceFragment.createViewIntent("http://assets.lockmaker.example/legal/links-en.html");
                break;
            case "help_kevo_features":
                intent = HelpPreferenceFragment.createViewIntent("http://assets.lockmaker.example/app/feature-guide/index.html");
                break;
            case "help_bluetooth":
                // Shows a dialog directly instead of setting an intent, so the start step below is
                // skipped for this key.
                fragment.showBluetoothResetDialog(activity);
                break;
            case "help_door_handing":
                intent = HelpPreferenceFragment.createViewIntent("http://www.lockpartner.example/support/guide/door-handing/#target=0");
                break;
            case "help_lock_calibration":
                intent = HelpPreferenceFragment.createViewIntent("http://www.lockpartner.example/support/guides/activation-range/#target=0");
                break;
            case "device_compatibility":
                intent = new Intent(activity, ResidentialCompatibilityActivity.class);
                // These three extras make the compatibility screen show its action bar and hide
                // both the continue button and the warning dialog.
                intent.putExtra("com.nortafen.android.presentation.CompatibilityActivity.SHOW_ACTION_BAR", true);
                intent.putExtra("com.nortafen.android.presentation.CompatibilityActivity.SHOW_CONTINUE_BUTTON", false);
                intent.putExtra("com.nortafen.android.presentation.CompatibilityActivity.SHOW_WARNING_DIALOG", false);
                break;
        }

        if (intent != null) {
            // Started through the fragment so the launch goes through the fragment's host
            // activity.
            fragment.startActivity(intent);
        }

        // Returning false reports the click as not consumed, so the preference's default click
        // handling still runs after this.
        return false;
    }

}
