package com.nortafen.kevo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.nortafen.kevo.R;
import com.nortafen.kevo.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.ApiServer;
import standin.Phone;
import standin.PhoneRunner;

/** Help's how-to guides: brand, then model, then the model's support page in the browser. */
@RunWith(PhoneRunner.class)
public class SelectInstallationGuideActivityTest {
    private final Phone phone = new Phone();

    @Test
    public void aGuideOpensTheChosenModelsSupportPage() throws Exception {
        Activity main = SignedIn.start(ApiServer.shared(), phone, "guide" + System.nanoTime() + "@example.com");
        shadowOf(main).clickMenuItem(R.id.help);
        Preference guides = ((PreferenceFragment) phone.settle().getFragmentManager().findFragmentById(android.R.id.content))
                .findPreference("help_user_guide");
        guides.getOnPreferenceClickListener().onPreferenceClick(guides);
        Activity guide = phone.settle();
        guide.findViewById(R.id.brand_kwikset).performClick();
        phone.settle();
        guide.findViewById(R.id.kevo_2).performClick();
        phone.settle();
        assertTrue(guide.isFinishing());
        assertEquals("http://www.lock-support.example/support/interactive/kwikset/kevo2/en", phone.outside.get(0).getDataString());
    }
}
