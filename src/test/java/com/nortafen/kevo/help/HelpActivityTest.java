package com.nortafen.kevo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.nortafen.kevo.R;
import com.nortafen.kevo.help.compatibility.ResidentialCompatibilityActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** Help: each row opens what it names; the compatibility row opens the device's checklist. */
@RunWith(PhoneRunner.class)
public class HelpActivityTest {
    private final Phone phone = new Phone();

    private Activity click(Activity help, String key) {
        Preference row = ((PreferenceFragment) help.getFragmentManager().findFragmentById(android.R.id.content)).findPreference(key);
        row.getOnPreferenceClickListener().onPreferenceClick(row);
        return phone.settle();
    }

    @Test
    public void eachRowOpensWhatItNames() throws Exception {
        ApiServer.shared();
        phone.bluetooth(true);
        Activity help = phone.start(new Intent(phone.app, HelpActivity.class));
        click(help, "help_support_center");
        click(help, "help_legal_center");
        click(help, "help_door_handing");
        assertEquals(List.of("https://lockmaker.example/support", "http://assets.lockmaker.example/legal/links-en.html",
                        "http://www.lockpartner.example/support/guide/door-handing/#target=0"),
                phone.outside.stream().map(Intent::getDataString).toList());

        click(help, "help_bluetooth");
        Dialog reset = ShadowDialog.getLatestDialog();
        assertTrue(Phone.texts(reset.getWindow().getDecorView()).contains(help.getString(R.string.bluetooth_issues)));

        Activity checklist = click(help, "device_compatibility");
        assertTrue(checklist instanceof ResidentialCompatibilityActivity);
        assertTrue(Phone.texts(checklist.getWindow().getDecorView()).containsAll(List.of("Set up locks in the app", "Lock and unlock at home")));
    }
}
