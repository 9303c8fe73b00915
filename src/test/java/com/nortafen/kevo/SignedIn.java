package com.nortafen.kevo;

import android.app.Activity;
import android.widget.EditText;

import com.nortafen.kevo.activities.MainActivity;
import com.nortafen.kevo.activities.MarketingActivity;

import standin.ApiServer;
import standin.Phone;

/** Test helper: a verified user with security questions on the stand-in, signed in through the app's own screens. */
public final class SignedIn {
    private SignedIn() {
    }

    public static final String PASSWORD = "Secret123!";

    /** Starts the app with Bluetooth on, taps the onboarding pager's Skip, signs in on LoginActivity; returns MainActivity. */
    public static Activity start(ApiServer api, Phone phone, String username) throws Exception {
        ApiServer.User user = api.addUser(username, PASSWORD);
        user.hasConfirmedEmail = true;
        user.hasSecurityQuestions = true;
        onboarding(phone).findViewById(R.id.skipButton).performClick();
        Activity login = phone.settle();
        ((EditText) login.findViewById(R.id.username_edit_text)).setText(username);
        ((EditText) login.findViewById(R.id.userpassword_edit_text)).setText(PASSWORD);
        login.findViewById(R.id.signin_button).performClick();
        return phone.waitFor(MainActivity.class);
    }

    /** Starts the app with Bluetooth on and no account; returns the onboarding pager once the launcher has routed to it. */
    public static Activity onboarding(Phone phone) throws InterruptedException {
        phone.bluetooth(true);
        phone.launch();
        return phone.waitFor(MarketingActivity.class);
    }
}
