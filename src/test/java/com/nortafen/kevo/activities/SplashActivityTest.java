package com.nortafen.kevo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.nortafen.kevo.R;
import com.nortafen.kevo.help.HelpActivity;
import com.nortafen.kevo.help.compatibility.ResidentialCompatibilityActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** The first start, as the phone starts the app: the launcher routes by account, Bluetooth and the device's fitness. */
@RunWith(PhoneRunner.class)
public class SplashActivityTest {
    private ApiServer api;
    private Phone phone;

    @Before
    public void start() throws Exception {
        api = ApiServer.shared();
        phone = new Phone();
    }

    @Test
    public void withNoAccountTheOnboardingPagerShows() {
        phone.bluetooth(true);
        assertEquals(MarketingActivity.class, phone.launch().getClass());
        assertTrue(phone.screen(), phone.screen().contains("Skip"));
    }

    @Test
    public void withBluetoothOffTheWarningShows() {
        phone.bluetooth(false);
        assertEquals(SplashActivity.class, phone.launch().getClass());
        assertTrue(phone.screen(), phone.screen().contains("Bluetooth Is Off"));
    }

    @Test
    public void aPartlyCompatibleDeviceGetsTheChecklist() throws Exception {
        JSONObject device = api.deviceLimitations.getJSONObject(0);
        device.getJSONArray("limitations").put(new JSONObject().put("type", 6).put("value", ""));
        try {
            phone.bluetooth(true);
            assertEquals(ResidentialCompatibilityActivity.class, phone.launch().getClass());
            // A dimmed model in the how-to guides warns; its Learn More opens the checklist itself, with no warning.
            Activity help = phone.start(new Intent(phone.app, HelpActivity.class));
            Preference guides = ((PreferenceFragment) help.getFragmentManager().findFragmentById(android.R.id.content))
                    .findPreference("help_user_guide");
            guides.getOnPreferenceClickListener().onPreferenceClick(guides);
            Activity guide = phone.settle();
            guide.findViewById(R.id.brand_kwikset).performClick();
            phone.settle();
            guide.findViewById(R.id.kevo_2).performClick();
            phone.settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Activity checklist = phone.settle();
            assertTrue(checklist instanceof ResidentialCompatibilityActivity);
            assertTrue(phone.screen(), Phone.texts(checklist.getWindow().getDecorView()).contains("Set up locks in the app"));
            // Limitation 6 takes set-up away (red) and leaves touch-to-open (green).
            assertEquals(R.drawable.ic_check_green_24dp, icon(checklist, R.id.feature_tto));
            assertEquals(R.drawable.ic_clear_red_24dp, icon(checklist, R.id.setup_locks_in_app));
            assertFalse(phone.screen(), phone.screen().contains(checklist.getString(R.string.learn_more)));
        } finally {
            device.put("limitations", new org.json.JSONArray());
        }
    }

    private static int icon(Activity checklist, int row) {
        ImageView image = checklist.findViewById(row).findViewById(R.id.compatibility_image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
