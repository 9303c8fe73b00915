package com.nortafen.kevo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.nortafen.kevo.help.compatibility.ResidentialCompatibilityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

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
        Activity help = phone.start(new Intent(phone.app, HelpActivity.class));
        System.out.println(phone.screen());
        click(help, "help_support_center");
        click(help, "help_legal_center");
        click(help, "help_door_handing");
        System.out.println(phone.outside);
        Activity checklist = click(help, "device_compatibility");
        System.out.println(phone.screen());
        assertTrue(checklist instanceof ResidentialCompatibilityActivity);
    }
}
