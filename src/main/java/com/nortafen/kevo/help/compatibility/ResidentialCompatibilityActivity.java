/*
 * Residential compatibility screen. Whenever the base activity shows the compatibility warning, it
 * logs an Answers custom event carrying the phone's build identifiers. It populates itself through
 * the checklist component built from its launching Intent.
 */
package com.nortafen.kevo.help.compatibility;

import android.content.Intent;
import android.os.Build;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nortafen.apiandroidclient.model.DeviceInfo;
import com.nortafen.kevo.util.KevoApplication;
import com.nortafen.presentation.compatibility.CompatibilityActivity;

public class ResidentialCompatibilityActivity extends CompatibilityActivity {

    @Override
    protected void showCompatibilityWarning(DeviceInfo deviceInfo) {
        // The base warning is shown first, and only then is the analytics event sent.
        super.showCompatibilityWarning(deviceInfo);

        sendCompatibilityEvent();
    }

    private void sendCompatibilityEvent() {
        // Manufacturer, model and product are joined with commas into the single "type" attribute
        // value.
        final String phoneString = Build.MANUFACTURER + "," + Build.MODEL + "," + Build.PRODUCT;

        final CustomEvent event = new CustomEvent("Show Me Compatibility")
                .putCustomAttribute("type", phoneString);

        Answers.getInstance().logCustom(event);
    }

    @Override
    protected void initFragment() {
        final Intent intent = getIntent();

        ((KevoApplication)getApplication())
                .getChecklistComponentBuilder()
                .intent(intent)
                .build()
                .inject(this);
    }
}
